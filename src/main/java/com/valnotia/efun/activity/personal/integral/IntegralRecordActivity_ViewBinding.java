/*
 * Binds IntegralRecordActivity's back button, title, list and refresh layout from a root view by
 * id, and clears those fields on unbind.
 */
package com.valnotia.efun.activity.personal.integral;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class IntegralRecordActivity_ViewBinding<T extends IntegralRecordActivity> implements Unbinder {
    protected T target;

    public IntegralRecordActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
        target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_integral_record, "field 'lvRecord'", ListView.class);
        // Each lookup throws, naming the field, when its id is missing or the view is not the
        // requested type, so binding fails at once instead of leaving a null field.
        target.mrlInregral = Utils.findRequiredViewAsType(source, R.id.mrl_inregral, "field 'mrlInregral'", MaterialRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btBack = null;
        target.tvTitle = null;
        target.lvRecord = null;
        target.mrlInregral = null;

        this.target = null;
    }
}
