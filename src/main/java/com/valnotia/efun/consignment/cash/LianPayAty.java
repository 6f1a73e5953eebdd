/*
 * Shows a centered, full-width payment window that collects a six-digit PassGuard password and
 * submits a cash withdrawal for the amount passed in. On creation it binds views, sizes the
 * window, reads money, bank_name and oid_userno from the intent and requests a random key bundle.
 * Once that reply configures the keyboard, a pay tap sends the ciphertext with the random key and
 * the application token. Success posts an EventBus event and closes the window; a failure keeps it
 * open and shows the server message.
 */
package com.valnotia.efun.consignment.cash;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.passguard.PassGuardEdit;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class LianPayAty extends Activity {
    static {
        // Loads the PassGuard native library when the class is initialised, ahead of inflating the
        // PassGuardEdit in the layout.
        System.loadLibrary("PassGuard");
    }

    @BindView(R.id.et_pwd)
    PassGuardEdit et_pwd;
    @BindView(R.id.tv_money)
    TextView tv_money;

    public LoadingDialog loadingDialog;
    private String bankName;
    private String oidUserno;
    private String money = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_lian_pay);
        ButterKnife.bind(this);
        // A transparent background, the display's width, wrap-content height and center gravity
        // size the window as a panel rather than a full screen.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        getWindow().setAttributes(params);

        loadingDialog = new LoadingDialog(this);
        // money starts as "0.00" but is overwritten by the intent extra, so the shown amount is
        // whatever the caller passed.
        money = getIntent().getStringExtra("money");
        bankName = getIntent().getStringExtra("bank_name");
        oidUserno = getIntent().getStringExtra("oid_userno");

        tv_money.setText(money + "");
        loadRandomInfo();
    }

    @OnClick({R.id.btn_paly})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_paly:
                // Taps are ignored until the random-key reply has produced randomBean, since its
                // random key is sent with the payment.
                if (randomBean == null) {
                    break;
                }
                payCash(money, bankName, et_pwd.getRSAAESCiphertext(), randomBean.getRandom_key(), oidUserno);
                break;
        }
    }

    /**
     * 初始化编辑框,设置相应的参数
     */
    private void initPassGuard(LianRandomBean randomBean) {
        setupPassGuard(et_pwd, randomBean);
    }

    /**
     * The same keyboard setup as the binding screen, read straight from the bean: license, RSA
     * public key and random value as cipher key, with initPassGuardKeyBoard called last.
     */
    private void setupPassGuard(PassGuardEdit mPassGuardEdit, LianRandomBean randomBean) {
        mPassGuardEdit.setLicense(randomBean.getLicense()); // 设置License
        mPassGuardEdit.setPublicKey(randomBean.getRsa_public_content());  // 设置RSA公钥
        mPassGuardEdit.setCipherKey(randomBean.getRandom_value());  // 设置加密因子
        mPassGuardEdit.setMaxLength(6);  //最大输入长度
        mPassGuardEdit.setClip(false);   //不允许剪贴板
        mPassGuardEdit.setButtonPress(false);    //关闭按键的预览框
        mPassGuardEdit.setButtonPressAnim(false);    //关闭随机数字键盘按键按下动画
        mPassGuardEdit.setWatchOutside(false);   //不显示旁观防护
        mPassGuardEdit.useNumberPad(true); //使用9宫格数字键盘
        mPassGuardEdit.setInputRegex("[0-9]");  //限制仅允许输入数字
        mPassGuardEdit.initPassGuardKeyBoard(); // 必须调用，在所有参数设置好以后，初始化键盘
    }

    private LianRandomBean randomBean;

    private void loadRandomInfo() {
        loadingDialog.show();
        // Sends no form map. On status "0", the data is re-serialized into LianRandomBean and kept
        // in randomBean, which unlocks the pay button.
        RequestHelper.postFormData(LianPayAty.this, ApiUrls.ConsignUrls.lianlianRandomKeyUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if (jsonResult.getStatus().equals("0")) {
                    randomBean = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), LianRandomBean.class);
                    initPassGuard(randomBean);
                } else {
                    CommonUtils.showToast(LianPayAty.this, jsonResult.getMsg());
                }
            }
        });
    }

    private void payCash(String cash, String bankAccount, String password, String randomKey, String oidUserNo) {
        // The amount is checked before the password, so an empty amount is reported first.
        // bankAccount and oidUserNo are sent without checks.
        if (TextUtils.isEmpty(cash)) {
            CommonUtils.showToast(LianPayAty.this, "请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            CommonUtils.showToast(LianPayAty.this, "请输入支付密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cash", cash);
        map.put("bankAccount", bankAccount);
        map.put("password", password);
        map.put("randomKey", randomKey);
        map.put("oid_userno", oidUserNo);
        // The token is read from the application instance at send time, not from the intent.
        map.put("token", BaseApplication.getInstance().token);
        loadingDialog.show();
        RequestHelper.postFormData(LianPayAty.this, ApiUrls.ConsignUrls.lianlianDrawCashUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if (jsonResult.getStatus().equals("0")) {
                    CommonUtils.showToast(LianPayAty.this, jsonResult.getMsg());
                    // A MessageEvent with code 4022 is posted before finish(), so subscribers hear
                    // of the withdrawal while this window closes.
                    EventBus.getDefault().post(new MessageEvent(4022));
                    finish();
                } else {
                    CommonUtils.showToast(LianPayAty.this, jsonResult.getMsg());
                }
            }
        });
    }
}
