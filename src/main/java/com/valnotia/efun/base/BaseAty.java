/*
 * Base for the app's toolbar screens. onCreate registers the activity with the shared app manager
 * and makes a loading dialog. The overridden setContentView binds the views, installs the toolbar
 * as the action bar with an up arrow, moves the toolbar title into the custom title view and then
 * calls the subclass's init(). Opening screens, finishing and the up arrow all apply slide
 * transitions. onResume and onPause keep the resumed flag and the analytics session in step, and
 * onDestroy drops any EventBus subscription and removes the activity from the app manager; init()
 * only runs if the subclass calls setContentView with a layout id.
 */
package com.valnotia.efun.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.views.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 设置基础的界面的顶部toolbar
 */

/**
 * 模板activity
 */
public abstract class BaseAty extends AppCompatActivity {

    private static final String TAG = BaseAty.class.getSimpleName();
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Built in onCreate with this activity, so it can be used from onCreate onward.
     */
    public LoadingDialog loadingDialog;
    /**
     * Holds the application context, not this activity, so it stays valid after the screen is
     * destroyed but is not an Activity.
     */
    protected Context context;
    /**
     * True between onResume and onPause; it is set before the superclass call on resume and
     * cleared before it on pause.
     */
    public boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.getAppManager().addActivity(this);
        //获取整个应用的context
        context = getApplicationContext();
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow inflation, because the toolbar and title views are looked up in
        // the layout that was just set.
        ButterKnife.bind(this);
        // Any failure in the toolbar setup is swallowed, so init() is still reached.
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            tvTitle.setText(toolbar.getTitle());
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (Exception e) {
        }
        // init() therefore runs with the views already bound and the action bar configured.
        init();
    }

    public void openKeyBroad(final EditText mEditText) {
        try {
            // The Handler uses the calling thread's looper, and the keyboard is requested 500 ms
            // later rather than at once.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mEditText, 0);

                }

            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeSoftKeybord(EditText mEditText) {
        try {
            // Focus is requested first; the field's window token then tells the input method which
            // window to hide the keyboard from.
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in setContentView; it goes through the overridden
        // finish() and its exit slide.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // The transition is set right after the start call so that it applies to this launch.
        super.startActivity(intent);
        // 开左进右出动画
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Activity's two-argument startActivityForResult calls this three-argument form, so both
        // overloads get the same slide.
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * 关闭Activity右进左出动画
     */
    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish(); this is the reverse of the pair used when opening screens.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 关闭Activity左进右出动画
     */
    public void finishRight() {
        // Closes with the same slide pair used to open screens, unlike finish().
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public abstract void init();

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters only when a registration exists, since this class never registers itself and
        // a subclass may not have.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Balances the addActivity call in onCreate.
        AppHelper.getAppManager().finishActivity(this);
    }

    /**
     * 根据viewID查找相应的view
     *
     * @param id view的id
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned, and an unknown id gives null.
        return (T) super.findViewById(id);
    }

    public <T extends View> T $(View parent, int id) {
        @SuppressWarnings("unchecked")
        T t = (T) parent.findViewById(id);
        return t;
    }


}
