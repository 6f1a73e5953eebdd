/*
 * Butter Knife binding that finds et_keyword as an XEditText and tab_search as a TabLayout in the
 * source view, and fails if either is missing or has another type. unbind runs the parent's unbind
 * and then clears both fields.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.valnotia.efun.views.XEditText;

public class BaseEatSearchShopAty_ViewBinding<T extends BaseEatSearchShopAty> extends BaseAty_ViewBinding<T> {
    public BaseEatSearchShopAty_ViewBinding(T target, View source) {
        super(target, source);

        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", XEditText.class);
        target.tabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tabSearch'", TabLayout.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so both fields can still be cleared after super.unbind().
        T target = this.target;

        super.unbind();

        target.etKeyword = null;
        target.tabSearch = null;
    }
}
