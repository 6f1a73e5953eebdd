/*
 * Binds the shop activity's views and click handlers to a given root view, following the
 * ButterKnife binder pattern. The constructor looks up each required view, stores it in the
 * activity's annotated fields and keeps the clickable views in fields of its own. The back, menu,
 * star and share views each get a debouncing listener that forwards to the activity's onClickView,
 * which switches on the view id. unbind reverses this by nulling the activity's fields, removing
 * the listeners and clearing the target; it must be called at most once.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatShopMainTemporaryAty_ViewBinding<T extends EatShopMainTemporaryAty> implements Unbinder {
    protected T target;

    private View backView;
    private View shareView;
    private View starView;
    private View menuView;

    public EatShopMainTemporaryAty_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description text is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClickView'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mTabsHead = Utils.findRequiredViewAsType(source, R.id.tabs_head, "field 'mTabsHead'", TabLayout.class);

        view = Utils.findRequiredView(source, R.id.img_menu, "field 'mImgMenu' and method 'onClickView'");
        target.mImgMenu = Utils.castView(view, R.id.img_menu, "field 'mImgMenu'", ImageView.class);
        menuView = view;
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_star, "field 'mImgStar' and method 'onClickView'");
        target.mImgStar = Utils.castView(view, R.id.img_star, "field 'mImgStar'", ImageView.class);
        starView = view;
        starView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
        // The share view is looked up only for its click listener and is not stored in an activity
        // field.
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onClickView'");

        shareView = view;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mTabsHead = null;
        target.mImgMenu = null;
        target.mImgStar = null;
        target.mToolbar = null;
        target.mViewpager = null;
        target.mLlMain = null;

        // Removing the listeners drops their references to the activity held by the views.
        backView.setOnClickListener(null);
        backView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        starView.setOnClickListener(null);
        starView = null;
        shareView.setOnClickListener(null);
        shareView = null;


        this.target = null;
    }
}
