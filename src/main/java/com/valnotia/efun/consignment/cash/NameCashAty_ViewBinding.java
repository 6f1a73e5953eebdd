/*
 * Connects NameCashAty to its layout. The constructor fills the activity's country, type, name,
 * number and three card-image fields from the layout, and routes clicks on the three card images,
 * img_address, layout_type_select, tv_commit and layout_search to onClick. Each clickable view is
 * also kept in a field so unbind can remove its listener after clearing the activity's fields.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class NameCashAty_ViewBinding<T extends NameCashAty> extends BaseAty_ViewBinding<T> {
    private View viewCard1;
    private View viewCard2;
    private View viewCard3;
    private View viewAddress;
    private View viewTypeSelect;
    private View viewCommit;
    private View viewSearch;

    public NameCashAty_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; et_country is taken as a TextView, matching its declared type in the activity.
        target.et_country = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'et_country'", TextView.class);
        target.tv_type_value = Utils.findRequiredViewAsType(source, R.id.tv_type_value, "field 'tv_type_value'", TextView.class);
        View view;
        // Each card image is both a field and a click source, so one lookup serves the cast and
        // the listener; the temporary view variable is reused for each such view.
        target.img_card_1 = Utils.castView(view = Utils.findRequiredView(source, R.id.img_card_1, "field 'img_card_1' and method 'onClick'"), R.id.img_card_1, "field 'img_card_1'", ImageView.class);
        viewCard1 = view;
        // Debouncing drops rapid repeat taps, so a double tap opens the picker or submits the form
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_card_2 = Utils.castView(view = Utils.findRequiredView(source, R.id.img_card_2, "field 'img_card_2' and method 'onClick'"), R.id.img_card_2, "field 'img_card_2'", ImageView.class);
        viewCard2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_card_3 = Utils.castView(view = Utils.findRequiredView(source, R.id.img_card_3, "field 'img_card_3' and method 'onClick'"), R.id.img_card_3, "field 'img_card_3'", ImageView.class);
        viewCard3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_no = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'et_no'", EditText.class);
        // Views bound only for clicks are looked up without a cast and never stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.img_address, "method 'onClick'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_type_select, "method 'onClick'");
        viewTypeSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Commit goes through the same onClick, which calls submitCashInfo after its country
        // check.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Held in a local so the activity's fields can be cleared after super.unbind().
        T target = this.target;

        super.unbind();

        target.et_country = null;
        target.tv_type_value = null;
        target.img_card_1 = null;
        target.img_card_2 = null;
        target.img_card_3 = null;
        target.et_name = null;
        target.et_no = null;

        // Removing the listeners drops the views' references to the anonymous listeners, each of
        // which captures target.
        viewCard1.setOnClickListener(null);
        viewCard1 = null;
        viewCard2.setOnClickListener(null);
        viewCard2 = null;
        viewCard3.setOnClickListener(null);
        viewCard3 = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewTypeSelect.setOnClickListener(null);
        viewTypeSelect = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
