/*
 * Shows the result page after an order payment. It reads the order id from the launching Intent,
 * posts it to the buy-success endpoint, and fills in the total, the payee, a countdown and a list
 * of numbers from the parsed response. The network callback stores the parsed info and then calls
 * showPayInfo, which starts a one-second countdown timer and hands the detail list to
 * LotteryNumberAdapter. The timer is cancelled in onDestroy. Leaving by the complete button or by
 * back posts an EventBus message, each with its own code, then finishes with a slide animation;
 * the button also opens the detail page.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efunplus.activity.order.PaypublishDetailAty;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class EfunPlusPaySucceedAty extends BaseActivity {


    @BindView(R.id.layout_time_show)
    LinearLayout layoutTimeSHow;
    @BindView(R.id.tv_msg_show)
    TextView tvMsgShow;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(R.id.tv_payee)
    TextView tvPayee;
    @BindView(R.id.tv_lottery_time_min)
    TextView tvLotteryTimeMin;
    @BindView(R.id.tv_lottery_time_second)
    TextView tvLotteryTimeSecond;
    @BindView(R.id.recycler_number)
    RecyclerView recyclerNumber;

    /**
     * Created only once a successful response arrives, so it stays null if the request fails or
     * the timer cannot be built; onDestroy checks for that.
     */
    private LotteryCountDownTimer countDownTimer;
    /**
     * Taken from the "orderId" extra, sent to the server as "orderBuyId", and forwarded to the
     * detail page under that same key.
     */
    private String orderId;
    /**
     * Set only on a successful response; showPayInfo reads it, so showPayInfo must not run before
     * the callback assigns it.
     */
    private PlusPaySucceedInfo succeedInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView; a missing extra leaves it null.
        orderId = getIntent().getStringExtra("orderId");

        setContentView(R.layout.aty_plus_pay_succeed);
    }

    @Override
    protected void afterInitData() {
        // BaseActivity hook; here it only starts the network request, so nothing on screen is
        // filled until the callback runs.
        loadPayInfo();
    }

    @Override
    protected void afterInitListeners() {

    }

    /**
     * 获取支付成功页面信息
     */
    private void loadPayInfo(){
        Map<String, Object> param = new HashMap<>();
        param.put("orderBuyId",orderId);
        // The page gets its data in this callback: on success it parses and renders, otherwise it
        // only shows the server's message.
        RequestHelper.postFormData(this, ApiUrls.OrderBuyApi.buySuccessUrl, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {

                // A status of "0" counts as success; any other value shows the message as a toast
                // and leaves the views unfilled.
                if(result.getStatus().equals("0")){
                    // getData() is untyped, so it is written back to a JSON string and parsed
                    // again to get a typed PlusPaySucceedInfo.
                    succeedInfo = JSON.parseObject(JSON.toJSONString(result.getData()),PlusPaySucceedInfo.class);
                    showPayInfo();
                }else {
                    CommonUtils.showToast(getApplicationContext(),result.getMsg());
                }
            }
        });
    }

    /**
     * 展示支付信息
     */
    private void showPayInfo(){
        // Prefixes the formatted total with the yuan sign.
        tvPayTotal.setText("¥"+ CommonUtils.priceFormat(succeedInfo.getOrderBuy().getTotal()));
        tvPayee.setText(succeedInfo.getOrderBuy().getMerchantName());
        try {
            // getTenMinute() is treated as seconds and turned into milliseconds: 600 gives 600000
            // ms, ticking every 1000 ms. Any exception while building or starting the timer is
            // caught, so the number list below is still set up.
            countDownTimer = new LotteryCountDownTimer(succeedInfo.getOrderBuy().getTenMinute()*1000,1000);
            countDownTimer.start();
        }catch (Exception e){

        }

        // A vertical linear layout lists one row per entry of getOrderBuyDetailList().
        recyclerNumber.setLayoutManager(new LinearLayoutManager(this));
        recyclerNumber.setAdapter(new LotteryNumberAdapter(this,succeedInfo.getOrderBuyDetailList()));
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked() {

        //完成
        Intent intent = new Intent(this, PaypublishDetailAty.class);
        intent.putExtra("orderBuyId",orderId);
        startActivity(intent);
        // Notifies EventBus subscribers with this code; the back path posts a different one, so
        // receivers can tell the two exits apart.
        MessageEvent messageEvent = new MessageEvent(16404);
        EventBus.getDefault().post(messageEvent);

        finish();
        // Called right after finish so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further onTick calls that would otherwise write to views of a destroyed activity.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Non-static inner class so its callbacks can reach the activity's views; each tick updates
     * the minute and second texts, and finishing swaps the countdown for the message.
     */
    class LotteryCountDownTimer extends CountDownTimer{

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public LotteryCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, so 59999 ms left gives 59 seconds. Index 0 of the
            // returned array goes to the minutes view and index 1 to the seconds view.
            String time[] = TimeUtils.secondToDS(millisUntilFinished/1000);
            tvLotteryTimeMin.setText(time[0]);
            tvLotteryTimeSecond.setText(time[1]);
        }

        @Override
        public void onFinish() {
            // At zero the message is shown and the whole countdown row is hidden.
            tvMsgShow.setVisibility(View.VISIBLE);
            layoutTimeSHow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super.onBackPressed; this method posts the event, finishes and sets the
        // animation itself.
        MessageEvent messageEvent = new MessageEvent(6404);
        EventBus.getDefault().post(messageEvent);

        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
