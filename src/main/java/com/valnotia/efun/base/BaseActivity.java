package com.valnotia.efun.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens. setContentView(int) binds the views with ButterKnife and then runs
 * the screen's hooks in order: view setup, initData, then the listeners. So everything a screen
 * does after setContentView in its onCreate sees bound views and the result of initData. No
 * toolbar is bound here: some layouts have none, or a RelativeLayout in its place.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * context and toastContext are the application context, as in BaseAty; mContext and
     * activityContext are this activity, for what needs a window (dialogs, popups).
     */
    protected Context context;
    protected Context toastContext;
    protected Context mContext;
    protected Context activityContext;
    public LoadingDialog loadingDialog;
    public LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.getAppManager().addActivity(this);
        context = getApplicationContext();
        toastContext = context;
        mContext = this;
        activityContext = this;
        loadingDialog = new LoadingDialog(this);
        progressDialog = new LoadingDialog(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        // Screens name their hooks in several ways; each runs here once, the unused ones are empty.
        init();
        initView();
        initViews();
        initTitle();
        initWebSettings();
        initWxApi();
        registerWxApi();

        initData();
        onInitData();
        afterInitData();

        initListener();
        initListeners();
        bindListeners();
        setListeners();
        bindClicks();
        bindClickListeners();
        initEvent();
        initBackListener();
        afterInitListeners();
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initTitle() {
    }

    protected void initWebSettings() {
    }

    protected void initWxApi() {
    }

    protected void registerWxApi() {
    }

    protected void initData() {
    }

    protected void onInitData() {
    }

    protected void afterInitData() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void setListeners() {
    }

    protected void bindClicks() {
    }

    protected void bindClickListeners() {
    }

    protected void initEvent() {
    }

    protected void initBackListener() {
    }

    protected void afterInitListeners() {
    }

    /**
     * Runs in onDestroy, for screens that hold something to let go of.
     */
    protected void release() {
    }

    /**
     * 判断用户是否登录. When not logged in it shows a toast, opens LoginActivity and returns false.
     */
    public boolean checkLogin() {
        if (!CommonUtils.isLogin()) {
            CommonUtils.showToast(this, R.string.please_login);
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    public void dissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 根据viewID查找相应的view. The cast is unchecked, so a wrong T fails at the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) super.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public <T extends View> T findView(int id) {
        return $(id);
    }

    /**
     * 开左进右出动画: every start plays the forward slide.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 关闭Activity右进左出动画
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Closes the page with the forward slide instead of the back slide.
     */
    public void finishRight() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Unregisters the EventBus subscription a screen made, if any, and drops it from the app
     * manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppHelper.getAppManager().finishActivity(this);
    }
}
