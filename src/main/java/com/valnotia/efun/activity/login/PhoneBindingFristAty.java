/*
 * First step of binding a phone number. The user enters a number, which is checked with the
 * bind-mobile-check endpoint. If the check returns status "0", PhoneBindingSecondAty opens with
 * the number and the success event code this screen got from its intent. The screen closes on
 * EventBus events 1314 or 1315, and the toolbar home item posts 1315 so it closes through that
 * same path. A new submit cancels the previous request, and onDestroy cancels any request still
 * pending.
 */
package com.valnotia.efun.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.MessageDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneBindingFristAty extends BaseAty {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    private PostRequestTask requestTask;
    /**
     * Read from the "isNeedShowSafeTips" extra; when true, init shows a one-button notice dialog.
     */
    private boolean needSafeTips =false;
    /**
     * Read and forwarded under the key "whenBingingSuccessEvent", so both callers and
     * PhoneBindingSecondAty must use that exact key. It is 0 when the extra is absent.
     */
    private int whenBindingSuccessEvent = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needSafeTips = getIntent().getBooleanExtra("isNeedShowSafeTips",false);
        whenBindingSuccessEvent = getIntent().getIntExtra("whenBingingSuccessEvent",0);
        setContentView(R.layout.aty_phone_binding_frist);
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (needSafeTips) {
            MessageDialog messageDialog = new MessageDialog(this, getString(R.string.let_user_to_binging_phone_tips), getString(R.string.got_it), null);
            messageDialog.show();
            messageDialog.setOneButtonColorDefault();
            messageDialog.setContextCenter();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home posts 1315 and consumes the item instead of finishing here. This screen then
        // finishes in onMainEventBus, and any other subscriber to 1315 is notified too.
        if (item.getItemId() == android.R.id.home) {
            EventBus.getDefault().post(new MessageEvent(1315));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                String phone = mEtPhone.getText().toString().trim();
                submitPhone(phone);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            // Either code closes this screen; other codes are ignored.
            case 1314:
            case 1315:
                finish();
                break;
        }
    }

    private void submitPhone(final String phone) {
        // Only emptiness is checked here; any other problem with the number is reported by the
        // server message in the callback.
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(getApplicationContext(), getString(R.string.str_register_phone_format_error2));
            return;
        }
        // Cancels a check still in flight, so at most one request is active at a time.
        if (null != requestTask) {
            requestTask.cancel(true);
            requestTask = null;
        }
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        requestTask = RequestHelper.postFormData(this, ApiUrls.UserBindUrls.bindMobileCheckUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                // Dismissed before branching, so the loading dialog closes on both success and
                // failure.
                loadingDialog.dismiss();
                if ("0".equals(jsonResult.getStatus())) {
                    Intent intent = new Intent(PhoneBindingFristAty.this,PhoneBindingSecondAty.class);
                    intent.putExtra("mobile",phone);
                    intent.putExtra("whenBingingSuccessEvent",whenBindingSuccessEvent);
                    // This screen stays open underneath the second step and closes only when event
                    // 1314 or 1315 arrives.
                    startActivity(intent);
                } else {
                    // Appending "" means a null message shows as the text "null" rather than
                    // failing.
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg() + "");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A check still pending when the screen is destroyed is cancelled here.
        if (null != requestTask) {
            requestTask.cancel(true);
            requestTask = null;
        }
    }
}
