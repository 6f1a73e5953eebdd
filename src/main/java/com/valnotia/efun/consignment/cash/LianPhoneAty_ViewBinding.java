/*
 * Connects LianPhoneAty to its layout. The constructor looks up tv_get_num, et_phone and
 * et_quck_code into the activity's fields and routes clicks on tv_get_num, tv_add and img_clear to
 * onClickView. The three clickable views are kept so unbind can detach their listeners after
 * clearing the fields.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class LianPhoneAty_ViewBinding<T extends LianPhoneAty> extends BaseAty_ViewBinding<T> {
    private View viewGetNum;
    private View viewAdd;
    private View viewClear;

    public LianPhoneAty_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // tv_get_num is both a field and a click source, so the view is fetched once, cast for the
        // field and reused for the listener; findRequiredView throws if the id is missing from the
        // layout.
        target.tv_get_num = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_get_num, "field 'tv_get_num' and method 'onClickView'"), R.id.tv_get_num, "field 'tv_get_num'", TextView.class);
        viewGetNum = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap sends one
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_quck_code = Utils.findRequiredViewAsType(source, R.id.et_quck_code, "field 'et_quck_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClickView'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_clear, "method 'onClickView'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is held in a local so the fields can still be cleared after super.unbind().
        T target = this.target;

        super.unbind();

        target.tv_get_num = null;
        target.et_phone = null;
        target.et_quck_code = null;

        viewGetNum.setOnClickListener(null);
        viewGetNum = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
    }
}
