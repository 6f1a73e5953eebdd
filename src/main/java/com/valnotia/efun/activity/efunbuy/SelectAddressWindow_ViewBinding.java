/*
 * Assigns the popup's list view to lvPop from the inflated content and clears it again on unbind.
 */
package com.valnotia.efun.activity.efunbuy;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class SelectAddressWindow_ViewBinding<T extends SelectAddressWindow> implements Unbinder {
    protected T target;

    public SelectAddressWindow_ViewBinding(T target, View source) {
        this.target = target;

        target.lvPop = Utils.findRequiredViewAsType(source, R.id.lv_pop, "field 'lvPop'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.lvPop = null;

        this.target = null;
    }
}
