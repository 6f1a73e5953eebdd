/*
 * Feeds a list of strings to a flow-layout tag view, inflating one item_comment_tag TextView per
 * string and setting its text.
 */
package com.valnotia.efun.activity.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ShortWordAdapter extends TagAdapter<String> {

    public ShortWordAdapter(List<String> strings) {
        super(strings);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The layout root must be a TextView or the cast fails; attachToRoot is false, so the
        // FlowLayout adds the returned view itself.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_tag, parent, false);
        tv.setText(s);
        return tv;
    }
}
