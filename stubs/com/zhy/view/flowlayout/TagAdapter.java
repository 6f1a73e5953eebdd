package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the FlowLayout library's tag adapter: makes one view per item of the list it was
 * given; notifyDataChanged rebuilds the tags after that list changed.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private TagFlowLayout owner;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (owner != null) owner.rebuild();
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    void attach(TagFlowLayout owner) {
        this.owner = owner;
    }
}
