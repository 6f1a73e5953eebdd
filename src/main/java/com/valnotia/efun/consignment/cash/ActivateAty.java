/*
 * Form screen that collects bank and identity details and posts them to submitActiveSubAccountUrl.
 * init prefills the id-card and name fields from the ActivateInfo passed as the "MODE_INFO" extra.
 * The bank-list row opens CodeDialogListAty, and the bank name and code come from a CardCodeInfo
 * received as an EventBus event with code 4022. On a "0" status, the URL returned by the server
 * opens in WebViewHomeAty and this screen finishes.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivateAty extends BaseAty {

    @BindView(R.id.et_bank_idno)
    EditText et_bank_idno;
    @BindView(R.id.et_account_name)
    EditText et_account_name;
    @BindView(R.id.et_bank_name)
    TextView et_bank_name;
    @BindView(R.id.et_bank_no)
    EditText et_bank_no;
    @BindView(R.id.et_mobile)
    EditText et_mobile;

    /**
     * Assigned only by the 4022 event handler, and read for the bankCode parameter when the form
     * is submitted.
     */
    private CardCodeInfo cardCodeInfo;
    private ActivateInfo activateInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activate_aty);
        // Registered in onCreate; the subscriber below runs on the main thread, so it may set view
        // text directly.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 4022:
                // The cast assumes code 4022 carries a CardCodeInfo. A null payload still
                // overwrites cardCodeInfo with null but leaves the shown bank name unchanged.
                cardCodeInfo = (CardCodeInfo) event.data;
                if(cardCodeInfo != null){
                    et_bank_name.setText(cardCodeInfo.getBank_short_name());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
        // getExtras is called outside the try block, so only the field filling below is guarded. A
        // missing "MODE_INFO" key just gives null and skips the prefill.
        activateInfo = (ActivateInfo) getIntent().getExtras().get("MODE_INFO");
        try{
            if(activateInfo != null){
                et_bank_idno.setText(activateInfo.getIdcard());
                et_account_name.setText(activateInfo.getApplyName());
            }
        }catch (Exception e){}
    }
    @OnClick({R.id.tv_add, R.id.layout_code})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_code://银行列表
                startActivity(new Intent(this, CodeDialogListAty.class));
                break;
            case R.id.tv_add://绑定
                // All five values are trimmed first, so a field holding only spaces counts as
                // empty in submitBankInfo.
                submitBankInfo( et_bank_name.getText().toString().trim(),
                        et_bank_idno.getText().toString().trim(),et_bank_no.getText().toString().trim(),
                        et_account_name.getText().toString().trim(),et_mobile.getText().toString().trim());
                break;
        }
    }

    private void submitBankInfo(String name,String idcard,String bankNo,String accountName,String mobile) {
        // The checks run in order and only the first empty field's toast is shown. For example,
        // with both name and mobile empty, only the bank-name prompt appears. The request is built
        // only when all five values are non-empty.
        if (TextUtils.isEmpty(name)) {
            CommonUtils.showToast(this, "请输入银行名字");
        } else if (TextUtils.isEmpty(idcard)) {
            CommonUtils.showToast(this, "请输入身份证号");
        } else if (TextUtils.isEmpty(bankNo)) {
            CommonUtils.showToast(this, "请输入银行卡号");
        } else if (TextUtils.isEmpty(accountName)) {
            CommonUtils.showToast(this, "请输入您的姓名");
        } else if (TextUtils.isEmpty(mobile)) {
            CommonUtils.showToast(this, "请输入手机号码");
        }else {
            // Besides the five form values, the body carries the token from the application
            // singleton and the bank code of the last CardCodeInfo received.
            Map<String, Object> map = new HashMap<>();
            map.put("bankName", name);
            map.put("accountNo", bankNo);
            map.put("accountName", accountName);
            map.put("mobile", mobile);
            map.put("idCard", idcard);
            map.put("token", BaseApplication.getInstance().token);
            map.put("bankCode", cardCodeInfo.getBank_code());
            loadingDialog.show();
            RequestHelper.postFormData(this, ApiUrls.ConsignUrls.submitActiveSubAccountUrl,map, new ResultCallback() {
                @Override
                public void onCallback(JsonResult result) {
                    // Dismissed before the null check, so the dialog also closes when the result
                    // is null.
                    ActivateAty.this.loadingDialog.dismiss();
                    if(result == null){
                        return;
                    }
                    // Status "0" marks success. The data is converted back to JSON text and parsed
                    // as FenInfo to read the return URL.
                    if(result.getStatus().equals("0")){
                        FenInfo resultInfo = JSON.parseObject(JSON.toJSONString(result.getData()), FenInfo.class);
                        //绑定成功
                        Intent intent = null;
                        try {
                            intent = new Intent(ActivateAty.this,WebViewHomeAty.class);
                            intent.putExtra("url",resultInfo.getRetUrl());
                            intent.putExtra("isShowRefresh",false);
                            startActivity(intent);
                       }catch (Exception e){
                              e.printStackTrace();
                        }
                        // finish still runs if starting WebViewHomeAty threw, because that
                        // exception is caught and only printed.
                        finish();
                    }
                    // Any non-null result has its server message shown, on success as well as on
                    // failure.
                    CommonUtils.showToast(ActivateAty.this, result.getMsg());
                }
            });
        }
    }
}
