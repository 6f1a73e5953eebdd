/*
 * Base fragment that creates a loading dialog in onCreate and runs the subclass's initView() then
 * initData() once the view exists. It mirrors the resumed state into a flag and into the analytics
 * session.
 */
package com.valnotia.efun.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valnotia.efun.views.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 模板fragment
 */
public abstract class BaseFragment extends Fragment {

    public LoadingDialog loadingDialog;
    public boolean resumed;

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, where getActivity() already returns the host.
        loadingDialog = new LoadingDialog(getActivity(), "");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so data loading can rely on views found there.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(getActivity());
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        resumed = false;
    }
    public <T extends View> T $(View parent, int id) {
        @SuppressWarnings("unchecked")
        T t = (T) parent.findViewById(id);
        return t;
    }

}
