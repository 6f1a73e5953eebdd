package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the FlowLayout library's TagFlowLayout: shows an adapter's tags in wrapping rows;
 * a tap toggles a tag's selection (shown as the view's selected state) and reports the set.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private OnSelectListener selectListener;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /** Positions of the selected tags; a copy. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    /** New data means new positions, so the selection starts empty. */
    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selected.remove(position)) selected.add(position);
                    v.setSelected(selected.contains(position));
                    if (selectListener != null) selectListener.onSelected(getSelectedList());
                }
            });
            addView(tag);
        }
    }
}
