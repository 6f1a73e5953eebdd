/*
 * Shows search suggestions under the search box, one text row each. Each suggestion is parsed as
 * HTML, so any markup in it is displayed with styling. This adapter sets no click listener on the
 * rows.
 */
package com.valnotia.efun.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.SearchSuggestBean;

import java.util.List;

/**
 * 搜索框下的提示信息的adapter
 */

public class SearchTipsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so getCount and getView read the caller's current list.
     */
    private List<SearchSuggestBean> tips;
    private LayoutInflater inflater;

    public SearchTipsAdapter(Context context, List<SearchSuggestBean> tips) {
        this.context = context;
        this.tips = tips;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchTipsHolder holder;
        // Looked up before the view is inflated or recycled; a position out of range fails here.
        SearchSuggestBean bean = tips.get(position);
        if (convertView == null) {
            holder = new SearchTipsHolder();
            convertView = inflater.inflate(R.layout.item_search_tips, null);
            holder.tipsText = (TextView) convertView.findViewById(R.id.tv_item_search_tips);
            convertView.setTag(holder);
        } else {
            holder = (SearchTipsHolder) convertView.getTag();
        }
        // Html.fromHtml turns tags into styled spans; for example, "<b>ab</b>c" shows "ab" in bold
        // followed by "c".
        holder.tipsText.setText(Html.fromHtml(bean.getTips()));
        return convertView;
    }

    /**
     * Holds the single text view, attached to the row through setTag.
     */
    public final class SearchTipsHolder {
        public TextView tipsText;
    }

}
