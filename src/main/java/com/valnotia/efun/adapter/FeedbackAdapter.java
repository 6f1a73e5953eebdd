/*
 * Lists feedback entries, each row showing the title, a status text and the feedback time. Rows
 * reuse their views through a holder in the view tag. FeedbackInfo.getStatusStr turns the status
 * value into display text using the adapter's context.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.FeedbackInfo;

import java.util.List;

/**
 * 功能： 我的反馈
 */
public class FeedbackAdapter extends BaseAdapter {
    private List<FeedbackInfo> feedbackList;
    private Context context;

    /**
     * The arguments come list first, then context, which is the reverse of the other adapters in
     * this package.
     */
    public FeedbackAdapter(List<FeedbackInfo> feedbackList, Context context) {
        this.feedbackList = feedbackList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it without a check.
        return feedbackList.size();
    }

    @Override
    public Object getItem(int position) {
        return feedbackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackInfo feedbackInfo = feedbackList.get(position);
        FeedbackViewHolder feedbackViewHolder;
        if (convertView == null) {
            // The inflater is fetched from the context only when a new row is built, since there
            // is no cached inflater field.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_record, null);
            feedbackViewHolder = new FeedbackViewHolder();
            feedbackViewHolder.themeView = (TextView) convertView.findViewById(R.id.tv_feedback_item_theme);
            feedbackViewHolder.replyView = (TextView) convertView.findViewById(R.id.tv_feedback_item_reply);
            feedbackViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_feedback_item_time);
            convertView.setTag(feedbackViewHolder);
        } else {
            feedbackViewHolder = (FeedbackViewHolder) convertView.getTag();
        }
        feedbackViewHolder.themeView.setText(feedbackInfo.getTitle());
        // The reply column shows a label looked up from the status value, not a reply text.
        feedbackViewHolder.replyView.setText(FeedbackInfo.getStatusStr(context, feedbackInfo.getStatus()));
        feedbackViewHolder.timeView.setText(feedbackInfo.getFeedbackTime());
        return convertView;
    }

    class FeedbackViewHolder {
        TextView themeView;
        TextView replyView;
        TextView timeView;
    }


}
