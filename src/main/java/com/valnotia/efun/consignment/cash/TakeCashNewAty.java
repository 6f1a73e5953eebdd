/*
 * Starts a withdrawal from the user's account balance by handing off to a web page. onCreate
 * registers for EventBus and loads account info, which fills the card and balance labels. Until
 * that reply arrives, acctInfo is null and both buttons do nothing. Submit checks the typed amount
 * against the balance and against zero, then opens WebViewHomeAty with a URL carrying the amount,
 * bank account and user number, and closes. Event code 4022 also closes the screen.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * 账户提现（新）
 */
public class TakeCashNewAty extends BaseAty {
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_take_all)
    TextView tv_take_all;
    @BindView(R.id.ed_money)
    EditText ed_money;
    @BindView(R.id.tv_can_cash)
    TextView tv_can_cash;
    /**
     * Null until loadAcctInfo gets status "0" and parses a result. Both click branches check it
     * first.
     */
    private AcctInfoBean acctInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_take_cash_2);
        EventBus.getDefault().register(this);
        loadAcctInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 4022:
                finish();
                break;
        }
    }

    @Override
    public void init() {

    }

    @OnClick({R.id.tv_take_all, R.id.tv_take_connect})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_take_all:
                if (acctInfo != null) {
                    // Copies the balance text unchanged into the amount box.
                    ed_money.setText(acctInfo.getAmt_balaval() + "");
                }
                break;
            case R.id.tv_take_connect:
                //提现
                if (acctInfo != null) {
                    // Both strings go through CommonUtils.strToDouble, so the check compares
                    // numbers. With a balance of 100.5, input 100.50 passes and input 120 is
                    // rejected.
                    if (CommonUtils.strToDouble(acctInfo.getAmt_balaval()) < CommonUtils.strToDouble(ed_money.getText().toString().trim())) {
                        CommonUtils.showToast(this, "提现金额不合法");
                        return;
                    }
                    // Zero or negative amounts reach this check because they never exceed a
                    // non-negative balance.
                    if (CommonUtils.strToDouble(ed_money.getText().toString().trim())<=0) {
                        CommonUtils.showToast(this, "提现金额不能为0");
                        return;
                    }
                    Intent intent = new Intent(this, WebViewHomeAty.class);
                    // The query is built by concatenation. For input 50 it reads
                    // ?cash=50&bankAccount= followed by the loaded bank account, then &oid_userno=
                    // and the user number.
                    intent.putExtra("url", ApiUrls.ConsignUrls.lianlianDrawUrl + "?cash=" + ed_money.getText().toString().trim() + "&" + "bankAccount=" + acctInfo.getBank_account() + "&oid_userno=" + acctInfo.getOid_userno());
                    intent.putExtra("isShowRefresh", false);
                    startActivity(intent);
                    // The screen closes right after the hand-off, so leaving the web page does not
                    // return here.
                    finish();
                }
                break;
        }
    }

    private void loadAcctInfo() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.queryAcctinfoUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult json) {
                loadingDialog.dismiss();
                // On status "0" the data is written back to JSON and parsed into AcctInfoBean. The
                // labels update only if parsing yields an object, and the balance label gets a
                // one-character prefix.
                if (json.getStatus().equals("0")) {
                    acctInfo = JSON.parseObject(JSON.toJSONString(json.getData()), AcctInfoBean.class);
                    if (acctInfo != null) {
                        tv_card.setText(acctInfo.getBank_account());
                        tv_can_cash.setText("\uffe5" + acctInfo.getAmt_balaval());
                    }
                }
                // The server message is shown as a toast on every reply, success included.
                CommonUtils.showToast(TakeCashNewAty.this, json.getMsg());
            }
        });
    }
}
