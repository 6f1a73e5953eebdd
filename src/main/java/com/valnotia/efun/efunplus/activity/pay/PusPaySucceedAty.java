/*
 * Payment-succeeded screen that shows the amount and the payee passed in as intent extras, with a
 * pointing GIF. Its single button starts a turnover query for the order in "ORDERId" and finishes
 * the screen. The callback then chooses where to go next: a countdown screen when the countdown is
 * positive, otherwise a web page or a detail screen depending on isAllTurnover.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.GetRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efunplus.activity.order.AllTurnoverInfo;
import com.valnotia.efun.efunplus.activity.order.PayFinishDeatilAty;
import com.valnotia.efun.efunplus.activity.order.WaitPublishPlusAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.GifView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PusPaySucceedAty extends Activity {

    @BindView(R.id.img_finger)
    GifView imgFinger;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_payee)
    TextView tvPayee;
    @BindView(R.id.bt_hongbao)
    TextView btHongbao;
    /**
     * Both are raw intent strings and are null when the extras are absent.
     */
    private String payee, money;

    private String orderBuyId;
    private AllTurnoverInfo turnoverInfo;
    private GetRequestTask queryTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payee = getIntent().getStringExtra("payee");
        money = getIntent().getStringExtra("money");
        orderBuyId = getIntent().getStringExtra("ORDERId");
        setContentView(R.layout.aty_plus_pay_remain_succeed);
        ButterKnife.bind(this);
        init();
    }

    public void init() {


        // Example: "12.5" is shown after priceFormat. A value that does not parse, including null,
        // which makes parseDouble throw, falls back to the raw string.
        try {
            tvMoney.setText(CommonUtils.priceFormat(Double.parseDouble(money)));

        } catch (Exception e) {
            e.printStackTrace();
            tvMoney.setText(money);
        }

        String payeeStr = payee;
        // Names longer than 10 characters are cut short, so a 12-character name shows its first 10
        // characters plus "..." and a 10-character name is shown unchanged.
        if (!TextUtils.isEmpty(payee) && 10 < payee.length())
            payeeStr = payeeStr.substring(0, 10) + "...";
        tvPayee.setText(payeeStr);


        imgFinger.setGifResource(R.mipmap.finger);
    }

    @OnClick(R.id.bt_hongbao)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_hongbao:
                // finish() runs right after the request starts, so the next screen is opened from
                // the callback once this one is already closing.
                queryTurnover();
                finish();
                break;
        }
    }

    /**
     * 加载最新收益
     */
    private void queryTurnover() {
        Map<String, String> params = new HashMap<>();
        params.put("orderBuyId", orderBuyId);
        // Cancelling any earlier task leaves at most one query waiting for its callback.
        if (queryTask != null) {
            queryTask.cancel(true);
            queryTask = null;
        }
        queryTask = RequestHelper.getByMap(this, ApiUrls.OrderListApi.countDownAndTurnoverUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // The data is written back out as JSON and parsed; a null result opens nothing.
                turnoverInfo = JSON.parseObject(JSON.toJSONString(result.getData()), AllTurnoverInfo.class);
                if (null != turnoverInfo) {
                    // A positive countdown takes priority, and isAllTurnover is read only when the
                    // countdown is 0 or less.
                    if (turnoverInfo.getCountDown() > 0) {
                        //跳转至倒计时界面
                        Intent intent = new Intent(PusPaySucceedAty.this, WaitPublishPlusAty.class);
                        intent.putExtra("orderBuyId", orderBuyId);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // refresh the order list
                        MessageEvent event = new MessageEvent();
                        event.code = 141;
                        EventBus.getDefault().post(event);
                    } else {
                        // Values other than 0 or 1 open nothing. Case 0 opens the web page without
                        // finishing this screen or posting event 141.
                        switch (turnoverInfo.getIsAllTurnover()) {
                            case 0://非全部收益
                                Intent intent = new Intent(PusPaySucceedAty.this, WebViewHomeAty.class);
                                // The query string is built from the application token and
                                // orderBuyId and appended to the discount URL.
                                String parmas = "?token=" + BaseApplication.getInstance().token + "&orderBuyId=" + orderBuyId;
                                intent.putExtra("url", ApiUrls.OrderListApi.toEfunDiscountUrl + parmas);
                                intent.putExtra("can_back", false);
                                intent.putExtra("isShowRefresh", true);
                                startActivity(intent);
                                break;
                            case 1://全部收益
                                Intent toConponIntent = new Intent(PusPaySucceedAty.this, PayFinishDeatilAty.class);
                                toConponIntent.putExtra("orderBuyId", orderBuyId);
                                startActivity(toConponIntent);
                                finish();
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                                // Event 141 is posted here and in the countdown branch, after the
                                // next screen has been started.
                                MessageEvent event = new MessageEvent();
                                event.code = 141;
                                EventBus.getDefault().post(event);
                                break;
                        }

                    }
                }

            }
        });
    }
}
