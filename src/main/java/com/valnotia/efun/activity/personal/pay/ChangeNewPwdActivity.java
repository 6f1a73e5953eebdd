/*
 * Lets the user set a new payment password after the SMS check in ChangePwdActivity opens this
 * screen. Two entries are checked locally, then posted with the session token to the server's
 * updatePayPassword endpoint by SubmitNewPwdTask on a background task. The shared params map gets
 * the token once in onCreate and the two entries on each valid submit. A reply with status "0"
 * shows a success toast and closes the screen; any other status shows the server's message and
 * leaves the form open.
 */
package com.valnotia.efun.activity.personal.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unchecked"})
public class ChangeNewPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_personal_bind_ok)
    Button btn_personal_BindView_ok;
    @BindView(R.id.et_personal_paynum)
    EditText et_personal_paynum;
    @BindView(R.id.et_personal_payagain)
    EditText et_personal_payagain;
    // Reused for every submit: the token key is set once, and each valid click overwrites the
    // newPassword and comfirmPassword keys.
    private Map<String, Object> params = new HashMap<String, Object>();
    // Built once, when the activity instance is created, from whatever AppConfig.getServer()
    // returns at that moment.
    private String updatePwdUrl = AppConfig.getServer() + "userSafe/updatePayPassword";

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_pay_nextchange);
        findViewById(R.id.tv_tab_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tab_title)).setText("修改支付密码");
        // Read once from the app-wide dataMap; later token changes are not picked up by this
        // screen.
        params.put("token", BaseApplication.getInstance().dataMap.get("token"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // The back arrow gets its listener in onCreate; only the confirm button is wired here.
        btn_personal_BindView_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_back:
                finish();
                break;
            case R.id.btn_personal_bind_ok:
                String newpwd = et_personal_paynum.getText().toString().trim();
                String newrpwd = et_personal_payagain.getText().toString().trim();

                // Checks run in order and stop at the first failure: empty new password, then
                // empty confirmation, then length other than 6. Only entries of exactly 6 characters pass.
                // The two entries are not compared here; both are sent.
                if (StringUtils.isEmpty(newpwd)) {
                    CommonUtils.showToast(ChangeNewPwdActivity.this, getString(R.string.str_change_newpwd));
                } else if (StringUtils.isEmpty(newrpwd)) {
                    CommonUtils.showToast(ChangeNewPwdActivity.this, getString(R.string.str_change_pwd_agin));
                } else if (newpwd.length() != 6 || newrpwd.length() != 6) {
                    CommonUtils.showToast(this, "请输入6位数字组合");
                } else {
                    params.put("newPassword", newpwd);
                    params.put("comfirmPassword", newrpwd);
                    // The URL becomes params[0] and the map becomes params[1], matching the casts
                    // in runInBackground.
                    new SubmitNewPwdTask(ChangeNewPwdActivity.this).execute(updatePwdUrl, params);
                }
                break;
        }
    }


    protected class SubmitNewPwdTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SubmitNewPwdTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // Starts empty, so a failed request returns an empty string instead of null.
            String result = "";
            try {
                // Posts with the outer activity as the context, not the context argument passed
                // in.
                result = HttpUtil.postFormData(ChangeNewPwdActivity.this, (String) params[0], (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onResult(Context context, String result) {
            super.onResult(context, result);
            JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
            // A null parse result ends the callback with no toast, so the user gets no feedback.
            if (jsonResult == null) {
                return;
            }
            // Status "0" counts as success; any other value keeps the screen open so the user can
            // try again.
            if ("0".equals(jsonResult.getStatus())) {
                if ("0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(context, ChangeNewPwdActivity.this.getString(R.string.str_chage_new_success));
                } else {
                    CommonUtils.showToast(context, jsonResult.getMsg());
                }
                // ChangePwdActivity has already finished itself, so closing this screen goes back
                // to the screen before both.
                ChangeNewPwdActivity.this.finish();
            } else {
                CommonUtils.showToast(context, jsonResult.getMsg());
            }
        }
    }
}
