/*
 * Binds WaitPublishPlusAty's tvTime and imgLuck after the base binding, and nulls both after the
 * base unbind. If either id is missing from the source view, the constructor throws
 * IllegalStateException.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class WaitPublishPlusAty_ViewBinding<T extends WaitPublishPlusAty> extends BaseAty_ViewBinding<T> {
    public WaitPublishPlusAty_ViewBinding(T target, View source) {
        super(target, source);

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.imgLuck = Utils.findRequiredViewAsType(source, R.id.img_luck, "field 'imgLuck'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so both fields can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();

        target.tvTime = null;
        target.imgLuck = null;
    }
}
