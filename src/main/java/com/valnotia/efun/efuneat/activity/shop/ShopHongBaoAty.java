/*
 * Shows a shop's hongbao (lucky money) offer and lets a logged-in user claim it. A tap on the
 * claim image either calls requestHongBao or opens LoginActivity for a result, and the claim is
 * retried after a successful login. The server reply picks between the amount view, an
 * already-claimed notice or a toast. Back goes through EventBus: it posts code 1055, which this
 * activity's own subscriber turns into finish, so the activity stays registered from onCreate to
 * onDestroy.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DateUtils;
import com.valnotia.efun.views.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 红包页面
 */
public class ShopHongBaoAty extends AppCompatActivity {

    @BindView(R.id.img_get)
    ImageView imgGet;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_full)
    TextView tvFull;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.rel_hongbao)
    RelativeLayout relHongbao;
    @BindView(R.id.rel_main)
    RelativeLayout relMain;
    
    /**
     * Shown when a claim request starts and dismissed first thing in its callback.
     */
    public LoadingDialog loadingDialog;
    
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the SHOP_ID extra; a missing extra leaves it null.
        shopId = getIntent().getStringExtra("SHOP_ID");
        setContentView(R.layout.aty_shop_hongbao);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.rel_main, R.id.img_get})
    public void onViewClicked(View view) {
        // A tap on rel_main finishes the activity directly, without the 1055 event that back uses.
        switch (view.getId()) {
            case R.id.rel_main:
                finish();
                break;
            case R.id.img_get:
                if(CommonUtils.isLogin()){
                	requestHongBao();
                }else{
                	// Request code 21 ties the login result back to onActivityResult, which
                	// retries the claim only on RESULT_OK.
                	startActivityForResult(new Intent(this, LoginActivity.class), 21);
                }
                break;
        }
    }

    /**
     * Runs on the main thread; code 1055 finishes the activity and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 1055:
                finish();
                break;
        }
    }

    private void showLuckyMoney(ShopHongBaoInfo info) {
        tvMoney.setText(CommonUtils.doubleFormat(info.getLuckyMoney()));
        tvFull.setText("满" + CommonUtils.doubleFormat(info.getConsumptionLimit()) + "元可用");
        // The expiry text comes from the expirationTime string, parsed as yyyy-MM-dd and passed to
        // DateUtils.getDayCount.
        tvPeriod.setText("已放入账户，" + DateUtils.getDayCount(DateUtils.stringToDate(info.getExpirationTime(), "yyyy-MM-dd")) + "内可用");
        relHongbao.setVisibility(View.VISIBLE);
        imgGet.setVisibility(View.GONE);
    }

    private void showClaimedNotice() {
        tvMoney.setVisibility(View.GONE);
        tvYuan.setVisibility(View.GONE);
        // With the amount and unit hidden, a 40-pixel top padding moves the notice down into the
        // space they left.
        tvFull.setPadding(0, 40, 0, 0);
        tvFull.setText("您今天已领取过红包\n明天再来试手气吧~");
        tvPeriod.setText("");
        relHongbao.setVisibility(View.VISIBLE);
        imgGet.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 21) {
            requestHongBao();
        }
    }

    private void requestHongBao() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, EatUrls.EatCartUrls.luckMoney, params, new ResultCallback() {

            @Override
            public void onCallback(JsonResult result) {
                // Dismissed before the status check so no branch leaves it showing.
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    // result.getData() is turned back into JSON text and parsed again to get a
                    // typed ShopHongBaoInfo.
                    ShopHongBaoInfo info = JSON.parseObject(JSON.toJSONString(result.getData()), ShopHongBaoInfo.class);
                    showLuckyMoney(info);
                } else if (result.getStatus().equals("3")) {
                    showClaimedNotice();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; closing relies on the 1055 event reaching
        // onMainEventBus, and any other subscriber to 1055 receives it too.
        EventBus.getDefault().post(new MessageEvent(1055));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
