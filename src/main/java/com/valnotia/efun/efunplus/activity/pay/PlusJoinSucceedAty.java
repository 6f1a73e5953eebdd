/*
 * Shows the result of a finished purchase. On create it posts the order ids from the intent to the
 * pay-success endpoint; when the status is "0" it parses the data into a PlusJoinSucceedInfo,
 * fills the taking code and goods list, and starts a countdown of leftSeconds. When the countdown
 * ends it shows the loading dialog, waits five seconds, then asks the win-status endpoint about
 * the pack and routes by status to a toast, a close, a product detail or a product list.
 * succeedInfo is shared by these steps and stays null until the first response arrives. onDestroy
 * stops the timer, the delayed check and the status request.
 */
package com.valnotia.efun.efunplus.activity.pay;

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
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PlusJoinSucceedAty extends BaseAty {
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
     * Read from the "orderIds" intent extra and sent as one form parameter.
     */
    private String[] orderIds;
    /**
     * Null until loadOrderInfo succeeds; the back-shop click checks it, and the countdown that
     * later reads it is started only after it is set.
     */
    private PlusJoinSucceedInfo succeedInfo;
    private LotteryCountDownTimer lotteryTimer;
    /**
     * Keeps the latest win-status request so a repeat call or onDestroy can cancel it.
     */
    private PostRequestTask request;
    /**
     * Created while onCreate runs on the main thread, so the delayed status check also runs there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_join_plus_succeed);
        // Any exception from reading the extra or starting the request is caught, and the screen
        // then stays open without data.
        try {
            orderIds = getIntent().getStringArrayExtra("orderIds");
            loadOrderInfo();
        } catch (Exception e) {

        }
    }

    @Override
    public void init() {

    }

    @OnClick({R.id.tv_back_shop, R.id.tv_my_eql})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_shop:
                // The shop id comes from the loaded info, so the click does nothing until it has
                // arrived.
                if (succeedInfo == null) {
                    break;
                }
                MessageEvent messageEvent = new MessageEvent();
                // Event 6107 is posted before the shop screen opens; closeToMyPage posts the same
                // code.
                messageEvent.code = 6107;
                EventBus.getDefault().post(messageEvent);
                Intent intent = new Intent(this, EfunPlusShopAty.class);
                intent.putExtra("SHOP_ID", succeedInfo.getMerchantId());
                startActivity(intent);
                finish();
                break;
            case R.id.tv_my_eql:
                closeToMyPage();
                break;
        }
    }

    private void showSucceedInfo() {
        try{
            // leftSeconds times 1000 gives milliseconds, so 90 gives 90000 ms with a tick every
            // 1000 ms. An exception here skips the timer but still fills the code and list below.
            lotteryTimer = new LotteryCountDownTimer(succeedInfo.getLeftSeconds() * 1000, 1000);
            lotteryTimer.start();
        }catch (Exception e){}
        tvCode.setText(succeedInfo.getTakingCode());
        lvGoods.setAdapter(new PlusJoinSucceedAdapter(this, succeedInfo.getOrderList()));
    }

    private void loadOrderInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderIds", orderIds);
        RequestHelper.postFormData(this, ApiUrls.OrderBuyApi.efunOrderPaySuccessUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Only status "0" fills the screen; any other status leaves succeedInfo null and
                // the views empty.
                if ("0".equals(result.getStatus())) {
                    // The generic data is written back to JSON text and parsed again to turn it
                    // into a PlusJoinSucceedInfo.
                    succeedInfo = JSON.parseObject(JSON.toJSONString(result.getData()), PlusJoinSucceedInfo.class);
                    showSucceedInfo();
                }
            }
        });
    }

    /**
     * Counts the lottery time down into the minute and second views and triggers the win-status
     * check at zero. As an inner class it writes the activity's views directly, which is why
     * onDestroy cancels it.
     */
    class LotteryCountDownTimer extends CountDownTimer {
        public LotteryCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished is the remaining milliseconds, and /1000 truncates: 65400 gives 65. Entry 0 goes
            // to the minute view and entry 1 to the second view.
            String[] times = TimeUtils.secondToDS(millisUntilFinished / 1000);
            tvLotteryTimeMin.setText(times[0]);
            tvLotteryTimeSecond.setText(times[1]);
        }

        @Override
        public void onFinish() {
            // The last tick may come before zero, so both views are set to 00 here.
            tvLotteryTimeMin.setText("00");
            tvLotteryTimeSecond.setText("00");

            loadingDialog.show();
            // The check runs five seconds after the countdown ends, while the loading dialog
            // shows; onDestroy drops it if it is still pending.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hasInvalidProduct();
                }
            }, 5000);
        }
    }

    /**
     * Asks the server for the pack's outcome and acts on the status: "0" shows the message as a
     * toast, "1" closes to the user's page, "2" opens the product detail and "3" opens the product
     * list. Any other status only dismisses the dialog.
     */
    public void hasInvalidProduct() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("packId", succeedInfo.getEfunPackId());
        // A request still running is cancelled first, so only one callback can dismiss the dialog
        // and navigate.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        request = RequestHelper.postFormData(this, EatUrls.ShopEatUrls.checkOrderWinStatus, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    CommonUtils.showToast(PlusJoinSucceedAty.this, result.getMsg());
                } else if (result.getStatus().equals("1")) {
                    closeToMyPage();
                } else if (result.getStatus().equals("2")) {
                    openEatDetail();
                } else if (result.getStatus().equals("3")) {
                    openProductList();
                }
            }
        });
    }

    //打开商品详情
    private void openEatDetail() {
        // COM_FROM true goes to the detail screen with the pack id; this screen then finishes and
        // slides out to the left.
        Intent intent = new Intent(PlusJoinSucceedAty.this, EatProductDeatilAty.class);
        intent.putExtra("packId", succeedInfo.getEfunPackId());
        intent.putExtra("COM_FROM", true);
        PlusJoinSucceedAty.this.startActivity(intent);
        PlusJoinSucceedAty.this.finish();
        PlusJoinSucceedAty.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Works like openEatDetail but opens the product list and passes only the pack id.
     */
    private void openProductList() {
        Intent intent = new Intent(PlusJoinSucceedAty.this, ProductListAty.class);
        intent.putExtra("packId", succeedInfo.getEfunPackId());
        PlusJoinSucceedAty.this.startActivity(intent);
        PlusJoinSucceedAty.this.finish();
        PlusJoinSucceedAty.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Posts events 6107 and 6404 in that order, then finishes with the same slide animation as the
     * other exits.
     */
    private void closeToMyPage() {
        EventBus.getDefault().post(new MessageEvent(6107));
        MessageEvent messageEvent = new MessageEvent(6404);
        EventBus.getDefault().post(messageEvent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        // Event 1031 is posted on every destroy, before the base class tears down.
        EventBus.getDefault().post(new MessageEvent(1031));
        super.onDestroy();
        // The timer, the delayed check and the request all call back into this activity, so each
        // is stopped here.
        if (lotteryTimer != null) {
            lotteryTimer.cancel();
            lotteryTimer = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (request != null) {
            request.cancel(true);
            request = null;
        }
    }
}
