/*
 * Base Fragment that creates a LoadingDialog in onCreate and offers a generic view lookup helper.
 * It also has a login check that sends signed-out users to LoginActivity. A resumed flag follows
 * onResume and onPause, and the fragment is unregistered from the default EventBus when it is
 * destroyed.
 */
package com.valnotia.efun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class BaseFra extends Fragment {
    /**
     * Assigned in onCreate, so it is null if read before that callback.
     */
    public LoadingDialog loadingDialog;
    /**
     * True only between onResume and onPause, so subclasses can test whether the fragment is in
     * the foreground.
     */
    public boolean resumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity(), "");
    }

    /**
     * find view by id
     */
    public <T extends View> T $(View v, int id) {
        // The cast is unchecked because of erasure, so a wrong target type fails with
        // ClassCastException at the caller's assignment, not here.
        return (T) v.findViewById(id);
    }

    /**
     * 判断用户是否登录
     *
     * @return true 登录 false 未登录
     * @name checkLogin
     */
    public boolean checkLogin() {
        // When signed out, this shows a toast and starts LoginActivity before returning false, so
        // callers should simply stop on false.
        if (!CommonUtils.isLogin()) {
            CommonUtils.showToast(getActivity(), R.string.please_login);
            Intent intent = new Intent(getActivity(),
                    LoginActivity.class);
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subclasses that registered with the default EventBus are removed here. The isRegistered
        // check lets fragments that never registered pass through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
