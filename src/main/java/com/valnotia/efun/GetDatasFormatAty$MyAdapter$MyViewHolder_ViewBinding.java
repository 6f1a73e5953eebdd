/*
 * Binds a MyViewHolder to its item view: the constructor finds tv1 and tv2 in source and assigns
 * them to the holder, failing if either is missing, and unbind clears both fields.
 */
package com.valnotia.efun;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GetDatasFormatAty$MyAdapter$MyViewHolder_ViewBinding<T extends GetDatasFormatAty.MyAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    public GetDatasFormatAty$MyAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is set to null at the end of the first unbind, a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTv1 = null;
        target.mTv2 = null;

        this.target = null;
    }
}
