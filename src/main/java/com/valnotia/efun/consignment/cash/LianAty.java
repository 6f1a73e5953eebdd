/*
 * Runs a three-step account-opening screen. On creation it fetches a random key bundle that
 * configures the PassGuard password keyboard. A get-code tap sends identity, card and phone
 * details and keeps the returned token and txnSeqno. An add tap then sends the encrypted six-digit
 * password, the SMS code and those saved values. State passes between the steps only through
 * fields, so they must run in that order. A radio group decides whether an ID expiry date must be
 * picked, and a 120-second countdown locks the get-code button after each successful request.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.passguard.PassGuardEdit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.pickerview.DatePicker;

import java.util.HashMap;
import java.util.Map;

public class LianAty extends BaseAty {
    static {
        // The PassGuard native library is loaded when the class is initialised, before any
        // PassGuardEdit in the layout is created.
        System.loadLibrary("PassGuard");
    }

    @BindView(R.id.et_bank_idno)
    EditText et_bank_idno;
    @BindView(R.id.et_account_name)
    EditText et_account_name;
    @BindView(R.id.et_bank_name1)
    EditText et_bank_name;
    @BindView(R.id.et_bank_no)
    EditText et_bank_no;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_pwd)
    PassGuardEdit et_pwd;
    @BindView(R.id.layout_pwd)
    ScrollView layout_pwd;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.layout_date)
    LinearLayout layout_date;
    @BindView(R.id.rb_new_2)
    RadioButton rb_new_2;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_date)
    TextView et_date;


    /**
     * Identity data passed in under MODE_INFO. When it is null, the ID card and name fields stay
     * empty, and a get-code tap closes the screen because requestVerifyCode finishes on an empty
     * ID card.
     */
    private ActivateInfo activateInfo;
    private String regPhone;
    /**
     * Set only by the date picker, as year, month and day joined without separators; it stays null
     * until a date is picked.
     */
    private String expiryDate;
    /**
     * Taken from the random-info reply and sent with the binding request. submitBinding does
     * nothing while it is empty.
     */
    private String randomKey;
    private String randomValue;
    private String license;
    /**
     * token and txnSeqno come from a successful get-code reply and are sent back unchanged with
     * the binding request. txnSeqno must be present for submitBinding to proceed.
     */
    private String token;
    private String txnSeqno;
    //定义控制倒计时
    private SendCodeTimer timer;
    private DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_lian);
        // The layout is set before the request starts, so et_pwd is in place when the reply
        // arrives and initPassGuard configures it.
        loadRandomInfo();
    }

    @Override
    public void init() {
        activateInfo = (ActivateInfo) getIntent().getExtras().get("MODE_INFO");
        // regPhone is not shown on screen; it is forwarded unchanged as the regPhone field of the
        // get-code request.
        regPhone = getIntent().getStringExtra("regPhone");
        // Any exception while prefilling the ID card and name fields is swallowed, leaving those
        // fields as they are.
        try {
            if (activateInfo != null) {
                et_bank_idno.setText(activateInfo.getIdcard());
                et_account_name.setText(activateInfo.getApplyName());
            }
        } catch (Exception e) {
        }
        //时间选择器
        datePicker = new DatePicker(this, 0);
        // 设置可选年份范围
        datePicker.setRange(2020, 2100);
        // 设置默认选中日期
        datePicker.setSelectedItem(2020, 1, 1);
        // For example, year "2025", month "03" and day "07" show 2025-03-07 and store 20250307,
        // the form later sent as idExp.
        datePicker.setOnDatePickListener(new DatePicker.OnDatePickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                et_date.setText(year + "-" + month + "-" + day);
                expiryDate = year + month + day;
            }
        });
        // Only the rb_new_2 choice shows the date row. requestVerifyCode reads rb_new_2 again to
        // decide whether a picked date is required.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_new_1:
                        layout_date.setVisibility(View.GONE);
                        break;
                    case R.id.rb_new_2:
                        layout_date.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * 初始化编辑框,设置相应的参数
     */
    private void initPassGuard(LianRandomBean randomBean) {
        setupPassGuard(et_pwd, randomBean.getLicense(), randomBean.getRsa_public_content(), randomBean.getRandom_value());
    }

    /**
     * deviceNo receives the server's random value and becomes the cipher key, so the ciphertext
     * later read from this field depends on the bundle fetched in loadRandomInfo.
     */
    private void setupPassGuard(PassGuardEdit mPassGuardEdit, String license, String publicKeyRSA, String deviceNo) {
        mPassGuardEdit.setLicense(license); // 设置License
        mPassGuardEdit.setPublicKey(publicKeyRSA);  // 设置RSA公钥
        mPassGuardEdit.setCipherKey(deviceNo);  // 设置加密因子
        mPassGuardEdit.setMaxLength(6);  //最大输入长度
        mPassGuardEdit.setClip(false);   //不允许剪贴板
        mPassGuardEdit.setButtonPress(false);    //关闭按键的预览框
        mPassGuardEdit.setButtonPressAnim(false);    //关闭随机数字键盘按键按下动画
        mPassGuardEdit.setWatchOutside(false);   //不显示旁观防护
        mPassGuardEdit.useNumberPad(true); //使用9宫格数字键盘
        mPassGuardEdit.setInputRegex("[0-9]");  //限制仅允许输入数字
        mPassGuardEdit.initPassGuardKeyBoard(); // 必须调用，在所有参数设置好以后，初始化键盘
    }

    @OnClick({R.id.layout_code, R.id.tv_add, R.id.layout_date, R.id.tv_get_code})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_code:
                startActivity(new Intent(this, CodeDialogListAty.class));
                break;
            case R.id.tv_add:
                //获取该密码控件的密文信息（对密码加密）
                String encryptData = et_pwd.getRSAAESCiphertext();
                // The code text is trimmed. token, randomKey and txnSeqno are whatever earlier
                // replies stored, and are null if those steps have not succeeded.
                submitBinding(encryptData, et_code.getText().toString().trim(), token, randomKey, txnSeqno);
                break;
            case R.id.layout_date:
                datePicker.show();
                break;
            case R.id.tv_get_code:
                // ID card and name come from activateInfo, not the on-screen fields. Arguments are
                // positional: the card number, expiry date, bank name and mobile text land in
                // bank_idno, bank_account_no, bank_code and bank_branch respectively.
                requestVerifyCode(activateInfo == null ? null : activateInfo.getIdcard(), et_bank_no.getText().toString().trim(), activateInfo == null ? null : activateInfo.getApplyName(), regPhone, expiryDate, et_bank_name.getText().toString().trim(), et_mobile.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing into tv_get_code after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 启动验证码倒计时
     */
    private void startCountDown() {
        timer = null;
        // 120 * 1000 = 120000 ms with a 1000 ms interval counts down from about 120 s to 0 in
        // one-second steps.
        timer = new SendCodeTimer(tv_get_code, 120 * 1000, 1000);
        timer.start();
    }

    /**
     * 自定义CountDownTimer
     */
    protected class SendCodeTimer extends CountDownTimer {
        TextView textView;

        public SendCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays unclickable while ticks run and is re-enabled only in onFinish. The
            // label shows whole seconds; for example, 45300 ms left reads 重新发送(45s).
            textView.setClickable(false);
            textView.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            textView.setText("获取验证码");
            textView.setClickable(true);
        }
    }

    private LianRandomBean randomBean;

    /**
     * Posts an empty form to the random-key URL. On success, the data object is re-serialized and
     * parsed into LianRandomBean, its fields are kept and the keyboard is configured. On failure,
     * the keyboard stays unconfigured and the server message is shown.
     */
    private void loadRandomInfo() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        RequestHelper.postFormData(LianAty.this, ApiUrls.ConsignUrls.lianlianRandomKeyUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if (jsonResult.getStatus().equals("0")) {
                    randomBean = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), LianRandomBean.class);
                    randomKey = randomBean.getRandom_key();
                    randomValue = randomBean.getRandom_value();
                    license = randomBean.getLicense();
                    initPassGuard(randomBean);
                } else {
                    CommonUtils.showToast(LianAty.this, jsonResult.getMsg());
                }
            }
        });
    }

    private void requestVerifyCode(String identity_code, String bank_idno, String real_name, String phone, String bank_account_no, String bank_code, String bank_branch) {
        // Checks run in this order and stop at the first failure with a toast. A missing ID card
        // closes the screen instead of prompting.
        if (TextUtils.isEmpty(identity_code)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(bank_idno)) {
            CommonUtils.showToast(LianAty.this, "请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(real_name)) {
            CommonUtils.showToast(LianAty.this, "请输入您的姓名");
            return;
        }
        if (TextUtils.isEmpty(bank_branch)) {
            CommonUtils.showToast(LianAty.this, "请输入您的手机号");
            return;
        }
        // With rb_new_2 checked, a picked date is required. Otherwise idExp is the fixed string
        // 99991231 and any picked date is ignored.
        if (rb_new_2.isChecked()) {
            if (TextUtils.isEmpty(bank_account_no)) {
                CommonUtils.showToast(LianAty.this, "请选择你的身份证有效期");
                return;
            }
        } else {
            bank_account_no = "99991231";
        }
        if (TextUtils.isEmpty(bank_code)) {
            CommonUtils.showToast(LianAty.this, "请输入银行名称");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Keys map the positional parameters to server field names; for example, bank_branch (the
        // mobile text) is sent as linkedPhone.
        map.put("idCard", identity_code);
        map.put("accountNo", bank_idno);
        map.put("accountName", real_name);
        map.put("regPhone", phone);
        map.put("idExp", bank_account_no);
        map.put("bankName", bank_code);
        map.put("linkedPhone", bank_branch);
        loadingDialog.show();
        RequestHelper.postFormData(LianAty.this, ApiUrls.ConsignUrls.openAcctApplyUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                // Success stores token and txnSeqno for submitBinding and starts the countdown. A
                // failure leaves any earlier values in place.
                if (jsonResult.getStatus().equals("0")) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(jsonResult.getData()));
                    token = jsonObject.getString("token");
                    txnSeqno = jsonObject.getString("txnSeqno");
                    startCountDown();
                } else {
                    CommonUtils.showToast(LianAty.this, jsonResult.getMsg());
                }
            }
        });
    }

    private void submitBinding(String password, String verifyCode, String token, String randomKey, String txnSeqno) {
        if (TextUtils.isEmpty(password)) {
            CommonUtils.showToast(LianAty.this, "请设置6位数字的支付密码");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            CommonUtils.showToast(LianAty.this, "请输入验证码");
            return;
        }
        // An empty randomKey or txnSeqno means the random-key or get-code step has not succeeded,
        // and the tap is ignored without a message.
        if (TextUtils.isEmpty(randomKey) || TextUtils.isEmpty(txnSeqno)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("password", password);
        map.put("verifyCode", verifyCode);
        map.put("token", token);
        map.put("randomKey", randomKey);
        map.put("txnSeqno", txnSeqno);
        loadingDialog.show();
        RequestHelper.postFormData(LianAty.this, ApiUrls.ConsignUrls.openAcctVerifyUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if (jsonResult.getStatus().equals("0")) {
                    // On success the screen closes, and the server message is still shown as a
                    // toast.
                    finish();
                    CommonUtils.showToast(LianAty.this, jsonResult.getMsg());
                } else {
                    CommonUtils.showToast(LianAty.this, jsonResult.getMsg());
                }
            }
        });
    }
}
