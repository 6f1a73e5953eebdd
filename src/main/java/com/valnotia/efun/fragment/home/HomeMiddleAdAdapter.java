/*
 * Feeds a list-style view with middle ad images. Each row loads its entry's image from the
 * AppConfig image base and, when tapped, opens WebViewHomeAty with the entry's type_info as the
 * "url" extra. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.valnotia.efun.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class HomeMiddleAdAdapter extends BaseAdapter {

    private List<MiddleADInfo> items;
    private Context context;
    /**
     * Read once when the adapter is built; a later change to AppConfig.imageUrl does not reach
     * this adapter.
     */
    private String baseUrl = AppConfig.imageUrl;

    public HomeMiddleAdAdapter(Context context, List<MiddleADInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and tagged with its holder only when no recycled view is passed
        // in; otherwise the stored holder is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_main_middle_ad, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            ImageLoader.showImgFit(context, baseUrl + items.get(position).getImg_path(), holder.mImgWinning);
            // The listener is replaced on every call, so a reused row opens the link for its
            // current position.
            holder.mImgWinning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebViewHomeAty.class);
                    intent.putExtra("url", items.get(position).getType_info());
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_winning)
        ImageView mImgWinning;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
