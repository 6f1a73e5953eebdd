/*
 * First registration step: takes a phone number, asks the server to send a registration SMS, then
 * opens the second step with that number and the shop number from the launching intent. The Next
 * button checks the number and builds a signed form. It uses two stored preferences, the last
 * phone sent to and the time its SMS succeeded, to skip resending to the same number within two
 * minutes. SendSmsTask posts the form in the background, and its result leads to a login prompt,
 * the second step or a server message. An EventBus event with code 933 closes this screen.
 */
package com.valnotia.efun.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.StringUtils;
import com.valnotia.efun.views.XEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Register activity
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.xet_register_input_phone)
    XEditText xet_register_input_phone;
    @BindView(R.id.btn_register_next)
    Button btNext;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_back)
    TextView btBack;
    @BindView(R.id.tv_register_protocol)
    TextView tvProtocol;

    /**
     * Passed unchanged to the second step; it is null when the launching intent carries none.
     */
    private String shopNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        shopNo=getIntent().getStringExtra("shopNo");
        // Registering lets onMainEventBus receive posted events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            case 933:
                finish();
                break;
        }
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getResources().getString(R.string.str_register));
    }

    @Override
    protected void initListeners() {

        xet_register_input_phone.setOnTextChangeListener(new XEditText.TextChangeListener() {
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
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = xet_register_input_phone.getNonSeparatorText().toString();
                if (!StringUtils.isEmpty(phone) && CommonUtils.isMobileNO(phone)) {
                    Map<String, String> data = new HashMap<>();
                    data.put("mobile", phone);
                    // The timestamp is put in the map before signing, so the sign covers mobile
                    // and timestamp together.
                    data.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    try {
                        // If signing throws, the trace is printed and the form is sent without a
                        // sign entry.
                        String sign = CommonUtils.getSignGetRequestData(data);
                        data.put("sign", sign);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String url = AppConfig.getServer() + "sms/sendRegisterSms";
                    // For the same number, a stored REGISTERtime of 0 makes the elapsed time far
                    // exceed two minutes, so a number whose earlier send never succeeded is sent
                    // again.
                    if (phone.equals(SpUtils.getString(RegisterActivity.this, "RegPhone"))) {
                        long time = SpUtils.getLong(RegisterActivity.this, "REGISTERtime");
                        long newTime = System.currentTimeMillis() - time;
                        // Example: a success at time T and a tap at T+60 s give newTime 60000,
                        // which is not above 120000, so the second step opens without a new SMS. A
                        // tap at T+150 s clears the time and sends again.
                        if (newTime > 2 * 60 * 1000) {
                            // The time is cleared before the request and set again only when the
                            // server answers with status 0.
                            SpUtils.putLong(RegisterActivity.this, "REGISTERtime", 0L);
                            loadingDialog.show();
                            new SendSmsTask(RegisterActivity.this).execute(url, data);
                            SpUtils.putInt(RegisterActivity.this, "StepTime", 0);
                        } else {
                            startActivity(new Intent(RegisterActivity.this, RegisterSecondStepActivity.class).putExtra("mobile", phone).putExtra("shopNo",shopNo));
                        }
                    } else {
                        // A new number replaces RegPhone at once, before the server answers, and
                        // starts with no success time.
                        loadingDialog.show();
                        new SendSmsTask(RegisterActivity.this).execute(url, data);
                        SpUtils.putString(RegisterActivity.this, "RegPhone", phone);
                        SpUtils.putLong(RegisterActivity.this, "REGISTERtime", 0L);
                        SpUtils.putInt(RegisterActivity.this, "StepTime", 0);
                    }
                } else {
                    CommonUtils.showToast(RegisterActivity.this, R.string.str_register_phone_format_error);
                }
            }
        });
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, RegisterProtocolActivity.class));
            }
        });
    }

    /**
     * Offers to go to login. Confirming replaces this screen with LoginActivity using a slide
     * animation; the cancel action is null.
     */
    private void showLoginDialog() {
        CommonUtils.showAlertDialog(this, R.string.str_register_dialog_text, R.string.str_register_dialog_login, R.string.str_register_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }, null);
    }

    /**
     * 发送验证码
     */
    public class SendSmsTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SendSmsTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                //post请求，传输表单数据（键值对）
                result = HttpUtil.postFormData(RegisterActivity.this, params[0].toString(), (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String jsonStr) {
            super.handleResult(context, jsonStr);
            try {
                // The loading dialog shown before execute is closed first, whatever the outcome.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                JsonResult jsonResult = JSON.parseObject(jsonStr, JsonResult.class);
                // Status "6" only opens the login prompt.
                if ("6".equals(jsonResult.getStatus())) {
                    showLoginDialog();
                    return;
                }
                if ("0".equals(jsonResult.getStatus())) {
                    // Recording the success time starts the two-minute window that the Next button
                    // checks.
                    SpUtils.putLong(RegisterActivity.this, "REGISTERtime", System.currentTimeMillis());
                    // The number is read from the field again here and trimmed, rather than taken
                    // from the form that was sent.
                    String jTel = xet_register_input_phone.getNonSeparatorText().toString().trim();
                    SpUtils.putString(RegisterActivity.this, "RegPhone", jTel);
                    startActivity(new Intent(RegisterActivity.this, RegisterSecondStepActivity.class).putExtra("mobile", jTel).putExtra("shopNo",shopNo));
                } else {
                    // Any other status shows the server's message text.
                    CommonUtils.showToast(context, jsonResult.getMsg());
                }
            } catch (Exception e) {

            }
        }

    }


}
