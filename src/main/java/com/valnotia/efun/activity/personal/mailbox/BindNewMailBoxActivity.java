/*
 * Runs the second step of binding a mailbox. It takes an address entered twice, checks that both
 * entries are present and equal, and posts them with the session token through BindEmailTask. On
 * success it posts event code 933 on EventBus so that BindMailBoxActivity finishes too, and then
 * closes itself. A server status other than "0" shows the server's message, and the user stays on
 * this screen to retry.
 */
package com.valnotia.efun.activity.personal.mailbox;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.StringUtils;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindNewMailBoxActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_personal_bind_ok)
    Button btn_personal_BindView_ok;
    @BindView(R.id.et_personal_mailboxnubnext)
    EditText et_personal_mailboxnubnext;
    @BindView(R.id.et_personal_mailboxnub)
    EditText et_personal_mailboxnub;
    /**
     * The token is set once in onCreate; email and "comfirmEmail" are overwritten on each attempt,
     * so the map is reused across retries.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    private String bindEmailUrl = AppConfig.getServer() + "userSafe/bindEmail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_mailbox_next);
        params.put("token", BaseApplication.getInstance().dataMap.get("token"));
        findViewById(R.id.tv_tab_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tab_title)).setText(R.string.str_bind_mail_box);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btn_personal_BindView_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_personal_bind_ok:
                String email = et_personal_mailboxnub.getText().toString().trim();
                String confirmEmail = et_personal_mailboxnubnext.getText().toString().trim();

                // If either trimmed field is empty, the user gets the str_mail_box_nub toast and
                // no request is sent.
                if (!StringUtils.isEmpty(email) && !StringUtils.isEmpty(confirmEmail)) {
                    if (StringUtils.isNotEmpty(email) && StringUtils.isNotEmpty(confirmEmail)) {
                        if (email.equals(confirmEmail)) {
                            params.put("email", email);
                            // The key is sent to the server spelled exactly as written here.
                            params.put("comfirmEmail", confirmEmail);

                            new BindEmailTask(this).execute(bindEmailUrl, params);
                        } else {
                            CommonUtils.showToast(this, getString(R.string.str_main_box_no));
                        }
                    }
                } else {
                    CommonUtils.showToast(this, getString(R.string.str_mail_box_nub));
                }
                break;
            case R.id.tv_tab_back:
                finish();
                break;
        }
    }

    protected class BindEmailTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public BindEmailTask(Context target) {
            super(target);
        }

        /**
         * A network exception is printed, and the empty string is returned for handleResult to
         * parse.
         */
        @Override
        protected String runInBackground(Context context, Object... params) {
            String response = "";
            try {
                response = HttpUtil.postFormData(BindNewMailBoxActivity.this, (String) params[0], (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void handleResult(Context context, String s) {
            super.handleResult(context, s);
            JsonResult result = JSON.parseObject(s, JsonResult.class);
            // An empty or unparseable response shows a short failure message and returns.
            if (result == null) {
                CommonUtils.showToast(context, getString(R.string.commit_fail));
                return;
            }
            if (!"0".equals(result.getStatus())) {
                Toast.makeText(context, result.getMsg(), Toast.LENGTH_LONG).show();
            } else {
                CommonUtils.showToast(context, getString(R.string.str_next_phone_success));
                // Code 933 is the value BindMailBoxActivity.onMainEventBus waits for to finish the
                // first step.
                MessageEvent event = new MessageEvent();
                event.code = 933;
                EventBus.getDefault().post(event);

                // The event is posted before finishing, so both binding screens close after a
                // successful bind.
                finish();
            }
        }
    }
}
