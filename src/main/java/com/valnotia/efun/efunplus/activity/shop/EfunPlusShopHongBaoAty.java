/*
 * Lets a logged-in user claim a shop's lucky-money coupon. The shop id comes from the "SHOP_ID"
 * extra. Tapping the claim image either posts the claim request or, when not logged in, opens the
 * login screen and retries the claim once login returns RESULT_OK. The request callback switches
 * on the server status: "0" fills the coupon card from the returned data, "3" shows the
 * already-claimed text in the same card, and any other status shows the server message as a toast.
 * Tapping the outer layout closes the screen.
 */
package com.valnotia.efun.efunplus.activity.shop;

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
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.shop.ShopHongBaoInfo;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DateUtils;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.views.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class EfunPlusShopHongBaoAty extends AppCompatActivity {
    private String shopId;
    /**
     * Shown for the duration of a claim request and dismissed first in its callback.
     */
    public LoadingDialog loadingDialog;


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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("SHOP_ID");
        setContentView(R.layout.aty_efun_plus_shop_hongbao);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the content view just set.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
    }


    @OnClick({R.id.rel_main, R.id.img_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_main:
                finish();
                break;
            case R.id.img_get:
                if (CommonUtils.isLogin()) {
                    requestHongBao();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // Request code 21 must match the check in onActivityResult, which is what
                    // retries the claim after login.
                    startActivityForResult(intent, 21);
                }
                break;
        }
    }

    private void showHongBao(ShopHongBaoInfo info) {
        // The amount and the minimum spend go through CommonUtils.doubleFormat; the expiry date is
        // parsed with the pattern yyyy-MM-dd and turned into a day count by DateUtils.
        tvMoney.setText(CommonUtils.doubleFormat(Double.valueOf(info.getLuckyMoney())));
        tvFull.setText("满" + CommonUtils.doubleFormat(Double.valueOf(info.getConsumptionLimit())) + "元可用");
        tvPeriod.setText("已放入账户，" + DateUtils.getDayCount(DateUtils.stringToDate(info.getExpirationTime(), "yyyy-MM-dd")) + "内可用");
        relHongbao.setVisibility(View.VISIBLE);
        // Hiding the claim image in both outcomes keeps the user from sending the claim again from
        // this screen.
        imgGet.setVisibility(View.GONE);
    }

    private void showAlreadyClaimed() {
        tvMoney.setVisibility(View.GONE);
        tvYuan.setVisibility(View.GONE);
        // setPadding takes pixels, so this 40 top padding varies in size with screen density; it
        // moves the message down while the amount and unit are hidden.
        tvFull.setPadding(0, 40, 0, 0);
        tvFull.setText("您今天已领取过红包\n明天再来试手气吧~");
        tvPeriod.setText("");
        relHongbao.setVisibility(View.VISIBLE);
        imgGet.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are needed: a cancelled login or another request code does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 21) {
            requestHongBao();
        }
    }

    private void requestHongBao() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        // The token is read from the application instance at request time rather than cached in
        // the activity.
        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, EatUrls.EatCartUrls.luckMoney, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jr) {
                // The dialog is dismissed before the status is checked, so it closes on every
                // outcome.
                loadingDialog.dismiss();
                if (jr.getStatus().equals("0")) {
                    ShopHongBaoInfo info = JSON.parseObject(JSON.toJSONString(jr.getData()), ShopHongBaoInfo.class);
                    showHongBao(info);
                } else if (jr.getStatus().equals("3")) {
                    showAlreadyClaimed();
                } else {
                    CommonUtils.showToast(getApplicationContext(), jr.getMsg());
                }
            }
        });
    }
}
