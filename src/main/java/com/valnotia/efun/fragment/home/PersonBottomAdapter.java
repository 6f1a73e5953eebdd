/*
 * Feeds a RecyclerView with the CaIndexInfo entries whose isShowInIndex is true, each shown as an
 * icon and a title. getItemCount rebuilds visibleItems from caIndexInfoList on every call, and
 * both binding and clicks index into that filtered list. The full list must therefore be set
 * before the RecyclerView first asks for a count. A click listener set before holders are created
 * receives the clicked entry's id.
 */
package com.valnotia.efun.fragment.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PersonBottomAdapter extends RecyclerView.Adapter<PersonBottomAdapter.ViewHoder> {
    private Context context;
    /**
     * Full list supplied by the caller; the adapter never filters it in place.
     */
    private List<CaIndexInfo> caIndexInfoList;
    /**
     * Entries actually shown, rebuilt by filterVisibleItems. Adapter positions are indexes into
     * this list.
     */
    private List<CaIndexInfo> visibleItems;

    public PersonBottomAdapter(Context context) {
        this.context = context;
        visibleItems = new ArrayList<>();
    }

    public List<CaIndexInfo> getCaIndexInfoList() {
        return caIndexInfoList;
    }

    /**
     * Setting a list does not notify the RecyclerView, so the caller must trigger a refresh for
     * the change to appear.
     */
    public void setCaIndexInfoList(List<CaIndexInfo> caIndexInfoList) {
        this.caIndexInfoList = caIndexInfoList;
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the row's root layout params, so full-width,
        // wrap-height params are set by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHoder(view);
    }

    /**
     * For example, entries A (shown), B (hidden) and C (shown) give visibleItems [A, C] and a
     * count of 2.
     */
    private int filterVisibleItems() {
        visibleItems.clear();
        for (CaIndexInfo Item : caIndexInfoList) {
            if (Item.isShowInIndex()) {
                visibleItems.add(Item);
            }
        }
        return visibleItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        CaIndexInfo personalInfo = visibleItems.get(position);
        try {
            if (!TextUtils.isEmpty(personalInfo.getIconPath())) {
                // An icon path starting with http is used as is; any other path is appended to
                // AppConfig.getImageUrl(), so "icons/a.png" becomes that base plus icons/a.png.
                // With no path at all, the local drawable from getIconId is used.
                String url = personalInfo.getIconPath().startsWith("http") ? personalInfo.getIconPath()
                        : AppConfig.getImageUrl() + personalInfo.getIconPath();
                ImageLoader.showImg(context, url, holder.img_icon);
            } else {
                holder.img_icon.setImageResource(personalInfo.getIconId());
            }
            holder.tv_msg.setText(personalInfo.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return filterVisibleItems();
    }

    class ViewHoder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.tv_msg)
        TextView tv_msg;

        public ViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached only if one was set before this holder was created; holders
            // built earlier stay unclickable.
            if (itemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the getId() value of the visible entry at the holder's current
                        // layout position.
                        itemClickListener.onItemClick(visibleItems.get(getLayoutPosition()).getId());
                    }
                });
            }
        }
    }

    private OnItemClickListener2 itemClickListener;

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

}
