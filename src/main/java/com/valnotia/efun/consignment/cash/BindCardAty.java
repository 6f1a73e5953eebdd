/*
 * Collects bank account details from six text fields, checks them and posts them to the
 * add-bank-account endpoint with the user's token. The tv_add click handler trims each field and
 * passes them to bindCard. Its checks run in a fixed order and stop at the first empty field with
 * a toast. The server's reply status decides whether the screen closes, opens NameCashAty or just
 * shows the message.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡界面
 */
public class BindCardAty extends BaseAty {
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_account_name)
    EditText et_account_name;
    @BindView(R.id.et_bank_idno)
    EditText et_bank_idno;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.et_bank_no)
    EditText et_bank_no;
    @BindView(R.id.et_branck_name)
    EditText et_branck_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_bind_card);
    }

    @Override
    public void init() {

    }

    @OnClick(R.id.tv_add)
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_add:

                // Argument order must match bindCard's signature: et_bank_idno becomes idCard and
                // et_bank_no becomes accountNo.
                bindCard(et_bank_name.getText().toString().trim(),et_branck_name.getText().toString().trim(),et_bank_idno.getText().toString().trim(),et_bank_no.getText().toString().trim(),et_account_name.getText().toString().trim(),et_mobile.getText().toString().trim());

                break;
        }
    }

    private void bindCard(String bankName, String branchBank, String idCard, String accountNo,String accountName,String mobile) {
        // The order of checks sets which prompt the user sees first; input made only of spaces is
        // trimmed to nothing and counts as empty.
        if (TextUtils.isEmpty(bankName)) {
            CommonUtils.showToast(this, "请输入银行名字");
        } else if (TextUtils.isEmpty(branchBank)) {
            CommonUtils.showToast(this, "请输入开户支行");
        } else if (TextUtils.isEmpty(idCard)) {
            CommonUtils.showToast(this, "请输入身份证号");
        } else if (TextUtils.isEmpty(accountNo)) {
            CommonUtils.showToast(this, "请输入银行卡号");
        }else if (TextUtils.isEmpty(accountName)){
            CommonUtils.showToast(this, "请输入您的姓名");
        }else if (TextUtils.isEmpty(mobile)){
            CommonUtils.showToast(this, "请输入手机号码");
        }else {
            Map<String, Object> params = new HashMap<>();
            params.put("bankName", bankName);
            params.put("branchBank", branchBank);
            params.put("accountNo", accountNo);
            params.put("accountName", accountName);
            params.put("mobile", mobile);
            params.put("idCard", idCard);
            params.put("token", BaseApplication.getInstance().token);

            // The dialog stays up until the callback, which dismisses it first whatever the
            // status.
            loadingDialog.show();
            RequestHelper.postFormData(this, ApiUrls.ConsignUrls.addBankAccountUrl, params, new ResultCallback() {
                @Override
                public void onCallback(JsonResult data) {
                    loadingDialog.dismiss();
                    // Status "0" is success: the server message is shown and the activity
                    // finishes, returning to the caller.
                    if (data.getStatus().equals("0")) {
                        CommonUtils.showToast(BindCardAty.this, data.getMsg());
                        finish();
                    } else if (data.getStatus().equals("502")){
                        // Status 502 opens NameCashAty on top and keeps this screen open beneath
                        // it.
                        startActivity(new Intent(BindCardAty.this,NameCashAty.class));
                        CommonUtils.showToast(BindCardAty.this, data.getMsg());
                    }else {
                        CommonUtils.showToast(BindCardAty.this, data.getMsg());
                    }
                }
            });
        }
    }
}
