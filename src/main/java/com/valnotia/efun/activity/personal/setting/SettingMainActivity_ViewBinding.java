/*
 * Connects the settings screen's views to the fields of a SettingMainActivity and later releases
 * them. The constructor finds each view by id under the given root and assigns it to the matching
 * field. unbind nulls every one of those fields and then the target, so each binding can be
 * unbound only once.
 */
package com.valnotia.efun.activity.personal.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class SettingMainActivity_ViewBinding<T extends SettingMainActivity> implements Unbinder {
    protected T target;

    public SettingMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field description if the id is missing or the
        // view has the wrong class, so a layout change surfaces at bind time.
        target.llDownLoad = Utils.findRequiredViewAsType(source, R.id.ll_personal_download, "field 'llDownLoad'", LinearLayout.class);
        target.showDialog = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'showDialog'", ImageView.class);
        target.appName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'appName'", TextView.class);
        target.imgGo = Utils.findRequiredViewAsType(source, R.id.img_go, "field 'imgGo'", ImageView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_personal_share, "field 'tvShare'", TextView.class);
        target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_personal_feedback, "field 'tvFeedBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
        target.btSignOut = Utils.findRequiredViewAsType(source, R.id.btn_setting_sign_out, "field 'btSignOut'", Button.class);
        target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        target.tvUpdatenew = Utils.findRequiredViewAsType(source, R.id.tv_update_new, "field 'tvUpdatenew'", TextView.class);
        // tv_msg must be bound before initData calls createLink, because that method writes the
        // agreement text into it.
        target. tv_msg= Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeat call sees the cleared target and throws instead of acting on a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.llDownLoad = null;
        target.showDialog = null;
        target.appName = null;
        target.imgGo = null;
        target.tvShare = null;
        target.tvFeedBack = null;
        target.tvTitle = null;
        target.tvBack = null;
        target.btSignOut = null;
        target.tvUpdate = null;
        target.tvUpdatenew = null;
        target.tv_msg=null;
        // Clearing the target last means the check above rejects any later unbind.
        this.target = null;
    }
}
