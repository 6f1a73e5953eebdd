/*
 * Binds TransferRecordActivity's four view fields to the views with matching ids inside a source
 * view, and clears them again. The constructor stores the activity and assigns each field a view
 * cast to its type; unbind nulls those fields and the stored target.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class TransferRecordActivity_ViewBinding<T extends TransferRecordActivity> implements Unbinder {
    protected T target;

    public TransferRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.refreshTransferRecord = Utils.findRequiredViewAsType(source, R.id.refresh_transfer_record, "field 'refreshTransferRecord'", MaterialRefreshLayout.class);
        target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_transfer_record, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so calling unbind twice throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.refreshTransferRecord = null;
        target.btBack = null;
        target.tvTitle = null;
        target.listView = null;

        this.target = null;
    }
}
