/*
 * First step of a transfer. The user enters the recipient's mobile account and the server looks it
 * up. On status "0" the parsed TransUserInfo and the cashType from the intent are passed to
 * TransferFishAy. This screen stays open behind the next one and closes when event 6578 arrives
 * over EventBus.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转账（第一步）
 */
public class TransferAty extends BaseAty {
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    /**
     * Defaults to 2 when the intent has no cashType. It is only forwarded, never used here.
     */
    private int cashType;
    /**
     * Holds the result of the last successful lookup. Each lookup overwrites it before it is
     * passed on.
     */
    private TransUserInfo transUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_transfer_first);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 6578:
                finish();
                break;
        }
    }

    @Override
    public void init() {
        cashType = getIntent().getIntExtra("cashType", 2);
    }

    @OnClick({R.id.tv_transfer_next})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_transfer_next:
                //转账
                if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                    CommonUtils.showToast(this, "请输入需要转让的账号");
                    return;
                }
                //转让
                transfer(et_mobile.getText().toString().trim());
                break;
        }
    }

    private void transfer(String account) {
        Map<String, Object> params = new HashMap<>();
        // The trimmed text goes out as transInMobile, together with the session token.
        params.put("transInMobile", account);
        params.put("token", BaseApplication.getInstance().token);
        loadingDialog.show();
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.transUserInfoUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult json) {
                loadingDialog.dismiss();
                if (json.getStatus().equals("0")) {
                    // The data is written back to JSON, parsed into TransUserInfo and sent as a
                    // Serializable extra under "module".
                    transUserInfo = JSON.parseObject(JSON.toJSONString(json.getData()), TransUserInfo.class);
                    // startActivity without finish keeps this screen in the back stack until the
                    // 6578 event closes it.
                    startActivity(new Intent(TransferAty.this, TransferFishAy.class).
                            putExtra("cashType", cashType).
                            putExtra("module", transUserInfo));

                } else {
                    CommonUtils.showToast(TransferAty.this, json.getMsg());
                }
            }
        });
    }
}
