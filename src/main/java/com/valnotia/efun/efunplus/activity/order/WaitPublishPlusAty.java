/*
 * Waiting screen for the order given by the "orderBuyId" extra. loadTurnoverInfo asks the server
 * for a countdown and a status. While the countdown is positive, the screen shows a GIF and counts
 * down on tvTime, and it queries again when the countdown runs out. Once the countdown is zero or
 * less, status 0 opens WebViewHomeAty with a URL carrying the app token and order id, and status 1
 * opens PayFinishDeatilAty with the order id. In both cases this screen finishes. countDownHelper
 * holds the single timer; it is replaced on each restart and cancelled in onDestroy.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.GetRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 待揭晓
 */

public class WaitPublishPlusAty extends BaseAty {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_luck)
    ImageView imgLuck;

    private String orderBuyId;
    private GetRequestTask loadTask;
    private AllTurnoverInfo turnoverInfo;
    private CountDownHelper countDownHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_plus_publish);
        try {
            // If reading the extra throws, an empty id is used. An absent extra gives null, which
            // goes into the request map unchanged.
            orderBuyId = getIntent().getStringExtra("orderBuyId");
        } catch (Exception e) {
            orderBuyId = "";
        }
        loadTurnoverInfo();
    }

    @Override
    public void init() {

    }


    /**
     * 查询倒计时及揭晓状态
     */
    private void loadTurnoverInfo() {
        // The dialog is shown on every query, including the repeat after a countdown, and
        // dismissed only in the callback.
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("orderBuyId", orderBuyId);
        // Any earlier task is cancelled before a new one starts, so loadTask only ever refers to
        // the newest request.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = RequestHelper.getByMap(this, ApiUrls.OrderListApi.countDownAndTurnoverUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The data is written to JSON text and parsed again to map it onto
                // AllTurnoverInfo. A null result leaves the screen as it was, except that the
                // dialog is closed.
                turnoverInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), AllTurnoverInfo.class);
                if (turnoverInfo != null) {
                    // The countdown is in milliseconds: 5000 starts a five-second timer, while 0
                    // or a negative value goes straight to the status check.
                    if (turnoverInfo.getCountDown() > 0) {
                        //倒计时中
                        startCountDown();
                    } else {
                        // Only 0 and 1 are handled. Any other value leaves this screen open with
                        // no timer running.
                        switch (turnoverInfo.getIsAllTurnover()) {
                            case 0:
                                Intent intent = new Intent(WaitPublishPlusAty.this, WebViewHomeAty.class);
                                // Builds the query from the app token and this order; for example,
                                // token abc and order 42 give toEfunDiscountUrl +
                                // "?token=abc&orderBuyId=42".
                                String url = "?token=" + BaseApplication.getInstance().token + "&orderBuyId=" + orderBuyId;
                                String webUrl = ApiUrls.OrderListApi.toEfunDiscountUrl + url;
                                intent.putExtra("url", webUrl);
                                intent.putExtra("can_back", false);
                                intent.putExtra("isShowRefresh", true);
                                startActivity(intent);
                                // Finishing here means going back from the next screen does not
                                // return to this waiting screen.
                                finish();
                                break;
                            case 1:
                                Intent intent1 = new Intent(WaitPublishPlusAty.this, PayFinishDeatilAty.class);
                                intent1.putExtra("orderBuyId", orderBuyId);
                                startActivity(intent1);
                                finish();
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts or restarts the countdown from turnoverInfo's countDown with one-second ticks. A
     * running timer is cancelled first, so two timers never update tvTime at once.
     */
    private void startCountDown() {
        // The GIF is loaded again on every restart, using the URL from the latest query.
        ImageLoader.showGif(turnoverInfo.getOrderBuyTimeGIF(), imgLuck);
        if (countDownHelper == null) {
            countDownHelper = new CountDownHelper(turnoverInfo.getCountDown(), 1000);
            countDownHelper.start();
        } else {
            countDownHelper.cancel();
            countDownHelper = null;
            countDownHelper = new CountDownHelper(turnoverInfo.getCountDown(), 1000);
            countDownHelper.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick from writing to tvTime and stops onFinish from starting a
        // new query after destruction.
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
        super.onDestroy();
    }

    class CountDownHelper extends CountDownTimer {

        public CountDownHelper(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Dividing by 1000 drops the partial second, so 4999 ms left is passed to
            // timeToPulisNoFormat as 4 seconds.
            tvTime.setText("" + TimeUtils.timeToPulisNoFormat(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // 倒计时结束后重新查询状态
            if (!isFinishing()) {
                loadTurnoverInfo();
            }
        }
    }
}
