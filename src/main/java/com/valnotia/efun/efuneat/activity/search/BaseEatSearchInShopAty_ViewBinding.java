/*
 * Butter Knife binding that finds et_keyword in the source view as an XEditText, and fails if it
 * is missing or has another type. unbind runs the parent's unbind and then clears the field.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.view.View;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.valnotia.efun.views.XEditText;

public class BaseEatSearchInShopAty_ViewBinding<T extends BaseEatSearchInShopAty> extends BaseAty_ViewBinding<T> {
    public BaseEatSearchInShopAty_ViewBinding(T target, View source) {
        super(target, source);

        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", XEditText.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the field can still be cleared after super.unbind().
        T target = this.target;

        super.unbind();

        target.etKeyword = null;
    }
}
