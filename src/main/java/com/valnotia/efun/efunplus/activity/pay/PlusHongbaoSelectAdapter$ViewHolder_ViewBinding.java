/*
 * Butter Knife binding for one row holder of PlusHongbaoSelectAdapter. The constructor finds the
 * nine row views by id and stores them in the holder's fields. unbind nulls those fields and the
 * target, so a second call fails.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PlusHongbaoSelectAdapter$ViewHolder_ViewBinding<T extends PlusHongbaoSelectAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public PlusHongbaoSelectAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
        // The tv_rmb view is stored in the field tvRmd.
        target.tvRmd = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmd'", TextView.class);
        // vLine is bound as a plain View, so no cast is needed. The adapter only sets its
        // background color.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is set to null at the end of this method, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMoney = null;
        target.tvMsg = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvTips = null;
        target.linContent = null;
        target.imgSelect = null;
        target.tvRmd = null;
        target.vLine = null;

        this.target = null;
    }
}
