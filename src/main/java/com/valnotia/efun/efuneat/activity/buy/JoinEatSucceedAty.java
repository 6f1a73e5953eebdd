/*
 * Shows the result for the order ids passed in the intent: it loads them from the server, shows
 * the taking code and the dishes, and counts down the remaining seconds. When the countdown ends
 * it shows the loading dialog, waits three seconds and asks for the pack's status. The reply
 * either keeps the user here with a message or leaves for home, the product detail or the product
 * list. The timer, the delayed check and the pending request are kept in fields so onDestroy can
 * stop them.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.order.EatProductDeatilAty;
import com.valnotia.efun.efuneat.activity.order.ProductListAty;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：凑吃中奖界面
 */
public class JoinEatSucceedAty extends BaseAty {

    @BindView(R.id.tv_my_eql)
    TextView tvMyEql;
    @BindView(R.id.lv_goods)
    ListView lvGoods;
    @BindView(R.id.tv_lottery_time_min)
    TextView tvLotteryTimeMin;
    @BindView(R.id.tv_lottery_time_second)
    TextView tvLotteryTimeSecond;
    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * Read from the orderIds string array extra and sent unchanged as the orderIds form field.
     */
    private String[] orderIds;
    /**
     * Null until a paySuccess reply with status "0" arrives; the back-to-shop click checks it, and
     * the countdown and status check only start after it is set.
     */
    private JoinEatSucceedInfo succeedInfo;
    private LotteryCountDownTimer countDownTimer;
    /**
     * The in-flight status request, kept so a new check or onDestroy can cancel it.
     */
    private PostRequestTask pendingCall;
    /**
     * Used only for the delayed status check, so onDestroy can drop it with
     * removeCallbacksAndMessages(null).
     */
    private final Handler delayHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_join_eat_succeed);
        try {
            orderIds = getIntent().getStringArrayExtra("orderIds");
            loadSucceedInfo();
        } catch (Exception e) {
        }

    }

    @Override
    public void init() {

    }

    @OnClick({R.id.tv_back_shop, R.id.tv_my_eql})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_shop:
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 6107;
                EventBus.getDefault().post(messageEvent);
                // 返回商家
                if (succeedInfo != null) {
                    Intent intent = new Intent(this, EatShopMainAty.class);
                    intent.putExtra("SHOP_ID", succeedInfo.getMerchantId());
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.tv_my_eql:
                exitToHome();
                break;
            default:
                break;
        }
    }

    /**
     * 显示数据
     */
    private void showSucceedInfo() {
        try {
            // leftSeconds is turned into milliseconds with a 1000 ms tick, e.g. 90 seconds gives
            // 90000 ms and about 90 ticks before onFinish.
            countDownTimer = new LotteryCountDownTimer(succeedInfo.getLeftSeconds() * 1000, 1000);
            countDownTimer.start();
        } catch (Exception e) {
        }
        tvCode.setText(succeedInfo.getTakingCode());
        lvGoods.setAdapter(new JoinEatSucceedAdapter(this, succeedInfo.getOrderList()));
    }

    /**
     * 加载中奖数据
     */
    private void loadSucceedInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderIds", orderIds);
        RequestHelper.postFormData(this, EatUrls.ShopEatUrls.paySuccess, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    // The data object is written back to JSON text and parsed again so fastjson
                    // can map it onto JoinEatSucceedInfo; any other status leaves succeedInfo null
                    // and the views unfilled.
                    succeedInfo = JSON.parseObject(JSON.toJSONString(result.getData()), JoinEatSucceedInfo.class);
                    showSucceedInfo();
                }
            }
        });
    }

    /**
     * 检查商品处理状态
     */
    public void hasInvalidProduct(){
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("packId", succeedInfo.getEfunPackId());

        // Cancelling the previous request first keeps at most one status check in flight.
        if (pendingCall != null) {
            pendingCall.cancel(true);
            pendingCall = null;
        }

        pendingCall = RequestHelper.postFormData(this, EatUrls.ShopEatUrls.checkOrderWinStatus, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // The dialog shown by onFinish is dismissed for every reply; a status other than 0
                // to 3 does nothing else and leaves the user here.
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    // 检查就异常  还是留在原来的界面
                    CommonUtils.showToast(JoinEatSucceedAty.this, result.getMsg());
                } else if (result.getStatus().equals("1")) {
                    // 回首页去订单界面
                    exitToHome();
                } else if (result.getStatus().equals("2")) {
                    // 商品详情
                    openProductDetail();
                } else if (result.getStatus().equals("3")) {
                    // 商品列表
                    openProductList();
                }
            }
        });
    }

    /**
     * 商品列表
     */
    private void openProductList() {
        Intent intent = new Intent(this, ProductListAty.class);
        intent.putExtra("packId", succeedInfo.getEfunPackId());
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    /**
     * 回首页去订单界面
     */
    private void exitToHome() {
        EventBus.getDefault().post(new MessageEvent(6107));
        MessageEvent messageEvent = new MessageEvent(6404);
        EventBus.getDefault().post(messageEvent);
        finish();
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    /**
     * 商品详情
     */
    private void openProductDetail() {
        Intent intent = new Intent(this, EatProductDeatilAty.class);
        intent.putExtra("packId", succeedInfo.getEfunPackId());
        intent.putExtra("COM_FROM", true);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        // The event goes out before super.onDestroy(); the steps after it stop the timer, drop the
        // queued check and cancel the pending request.
        EventBus.getDefault().post(new MessageEvent(1031));
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        delayHandler.removeCallbacksAndMessages(null);
        if (pendingCall != null) {
            pendingCall.cancel(true);
            pendingCall = null;
        }

    }

    // 倒计时
    class LotteryCountDownTimer extends CountDownTimer {
        public LotteryCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds are cut to whole seconds before TimeUtils.secondToDS splits
            // them into the minute and second strings, e.g. 65500 ms gives 65.
            String[] strings = TimeUtils.secondToDS(millisUntilFinished / (long) 1000);
            tvLotteryTimeMin.setText(strings[0]);
            tvLotteryTimeSecond.setText(strings[1]);
        }

        @Override
        public void onFinish() {
            // The last tick may not land on zero, so both fields are forced to 00 here.
            tvLotteryTimeMin.setText("00");
            tvLotteryTimeSecond.setText("00");
            loadingDialog.show();
            // The 3000 ms delay runs on delayHandler so onDestroy can remove it if the screen
            // closes first.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hasInvalidProduct();
                }
            }, 3000);
        }
    }
}
