/*
 * Shows the result page after joining. onCreate reads the order ids from the intent and sends two
 * independent form posts: one asks whether any order oversold, and the other fetches the order
 * details. Either reply can arrive first. An oversell answer or missing details reveal the
 * out-of-stock block, while the details fill the goods list and start a countdown. When the
 * countdown ends, the page moves on to the order record screen, and onDestroy cancels the timer
 * and any pending move.
 */
package com.valnotia.efun.activity.efunjoin;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.efunorder.EfunOrderRecordAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.TimeUtils;
import com.valnotia.efun.views.GuideWindow;
import com.valnotia.efun.views.MessageDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 类   名：JoinSucceedAty
 * 功   能：参与成功页面
 */

public class JoinSucceedAty extends BaseAty {

    /**
     * Set only by a detail response with status "0"; it stays null before that reply and after any
     * other status.
     */
    private JoinSucceedRootInfo rootInfo;
    /**
     * Null when the caller passed no "orderIds" extra.
     */
    private String[] orderIds;
    private LeftTimeCountDown countDownTimer;
    /**
     * Queues the delayed move to the record screen; onDestroy empties its queue so that move
     * cannot fire after the page is gone.
     */
    private final Handler delayHandler = new Handler();

    /**
     * Created on the first tap of the tips text and reused for later taps.
     */
    private MessageDialog overSellDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            orderIds = getIntent().getStringArrayExtra("orderIds");
        } catch (Exception e) {
        }
        setContentView(R.layout.aty_join_succeed);
        // The oversell check shows the loading dialog, and only its own callback dismisses it; the
        // detail request runs alongside and does not touch the dialog.
        checkOverSellStatus();
        loadOrderDetail();
    }

    @Override
    public void init() {
        // The guide images open while the guideEfunJoin flag is still false; onDestroy checks the
        // same flag to decide whether to post event 1031.
        if (!SpUtils.getBoolean(getApplicationContext(), "guideEfunJoin")) {
            Intent intent = new Intent(this, GuideWindow.class);
            intent.putExtra("guideId", "guideEfunJoin");
            intent.putExtra("imgRes", new int[]{R.mipmap.guide_prepay_succeed1, R.mipmap.guide_prepay_good_succeed2});
            startActivity(intent);
        }
        // Html.fromHtml turns the font tags into coloured spans; the whole view is clickable and
        // opens the oversell dialog in onViewClick.
        tvOverStockTips.setText(Html.fromHtml("很抱歉，您参与失败！\n 原因：参与的幸运一折购中有商品<font color=\"#dd4929\">超卖缺货</font>，商城将在1个工作日内完成退款，对此造成的不便请望理解。<font color=\"#0000FF\">什么是超卖？</font>"));
    }




    /**
     * Each listed id gets its listener from JoinSucceedAty_ViewBinding. The two record targets
     * differ in the EFUN_ORDER_TYPE sent (0 or 2), and only tv_my_eql plays the slide animation.
     */
    @OnClick({R.id.tv_over_stock_tips,R.id.tv_my_eql,R.id.bt_record, R.id.tv_more_eql})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_over_stock_tips:
                if (overSellDialog == null) {
                    overSellDialog = new MessageDialog(this, 1,null);
                }
                overSellDialog.show();

                break;
            case R.id.tv_my_eql: {
                Intent intent = new Intent(this, EfunOrderRecordAty.class);
                intent.putExtra("EFUN_ORDER_TYPE", 0);
                startActivity(intent);

                // The transition override comes after startActivity and finish, so the slide plays
                // as this page closes.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            break;
            case R.id.bt_record: {
                Intent intent = new Intent(this, EfunOrderRecordAty.class);
                intent.putExtra("EFUN_ORDER_TYPE", 2);
                startActivity(intent);
                finish();
            }
            break;
            case R.id.tv_more_eql: {
                // Only closes this page, returning to whatever opened it.
                finish();
            }
            break;
        }

    }

    /**
     * Bound fields are package-private so that JoinSucceedAty_ViewBinding can assign and clear
     * them.
     */
    @BindView(R.id.tv_my_eql)
    TextView tvMyEql;
    @BindView(R.id.tv_more_eql)
    TextView tvMoreEql;
    @BindView(R.id.lv_goods)
    ListView lvGoods;

    @BindView(R.id.tv_lottery_time_min)
    TextView tvLotteryTimeMin;
    @BindView(R.id.tv_lottery_time_second)
    TextView tvLotteryTimeSecond;
    @BindView(R.id.tv_over_stock_tips)
    TextView tvOverStockTips;
    @BindView(R.id.bt_record)
    TextView btRecord;
    @BindView(R.id.lin_over_stock)
    LinearLayout linOverStock;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow opens the record list with type 0, the same target as tv_my_eql,
        // instead of plain back navigation.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, EfunOrderRecordAty.class);
            intent.putExtra("EFUN_ORDER_TYPE", 0);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called only from the detail callback. With a null rootInfo, the out-of-stock block is shown,
     * reading leftSeconds throws, the catch shows the same block, and the adapter gets a null
     * list, so no rows appear.
     */
    private void refreshSucceedView() {
        if (null == rootInfo) {
            linOverStock.setVisibility(View.VISIBLE);
        }

        try {
            // Converts seconds to milliseconds: leftSeconds 90 gives 90000 ms, with one tick each
            // second.
            long millisUntilFinished = 1000 * rootInfo.getLeftSeconds();
            countDownTimer = new LeftTimeCountDown(millisUntilFinished, 1000);
            countDownTimer.start();
        } catch (Exception e) {
            //获取时间失败
            linOverStock.setVisibility(View.VISIBLE);
        }

        if (rootInfo != null && rootInfo.getOrderList() != null) {
            int count = 0;
            for (JoinSucceedInfo item : rootInfo.getOrderList()) {
                count += item.getCount();
            }
        }

        // SucceedInfoAdapter counts a null list as empty, so a missing order list gives an empty
        // list view.
        lvGoods.setAdapter(new SucceedInfoAdapter(this, rootInfo == null ? null : rootInfo.getOrderList()));

    }


    /**
     * Declared as an inner class so its callbacks can reach the activity's views, its handler and
     * startActivity.
     */
    class LeftTimeCountDown extends CountDownTimer {

        public LeftTimeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Passes whole seconds left to TimeUtils.secondToDS; the first two entries of its
            // result fill the minute and second views.
            String[] hourArr = TimeUtils.secondToDS(millisUntilFinished / 1000);
            tvLotteryTimeMin.setText(hourArr[0]);
            tvLotteryTimeSecond.setText(hourArr[1]);
        }

        @Override
        public void onFinish() {
            // Sets the display to 00 explicitly, because the last onTick can still show a second
            // remaining.
            tvLotteryTimeMin.setText("00");
            tvLotteryTimeSecond.setText("00");
            // The Handler is bound to the looper of the thread that created the activity. The page
            // switches 3 s later.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(JoinSucceedAty.this, EfunOrderRecordAty.class);
                    // Type 1 is used only here; the buttons send 0 and 2.
                    intent.putExtra("EFUN_ORDER_TYPE", 1);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }, 3 * 1000);
        }
    }


    /**
     * Sends the raw id array. On status "0", the data object is serialised back to JSON text,
     * parsed as JoinSucceedRootInfo and drawn; any other status leaves the page without details.
     */
    private void loadOrderDetail() {
        Map<String, Object> ops = new HashMap<>();
        ops.put("orderIds", orderIds);
        RequestHelper.postFormData(this, ApiUrls.EfunOrderUrls.paySuccessUrl, ops, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    JoinSucceedAty.this.rootInfo = JSON.parseObject(JSON.toJSONString(result.getData()), JoinSucceedRootInfo.class);
                    JoinSucceedAty.this.refreshSucceedView();
                }
            }
        });
    }

    /**
     * Joins the ids with commas: {"12","34"} gives "12,34", and a null array gives an empty
     * string. The reply data is parsed with Boolean.parseBoolean, so only a case-insensitive
     * "true" reveals the out-of-stock block.
     */
    private void checkOverSellStatus() {
        loadingDialog.show();
        StringBuffer sb = new StringBuffer();
        if( orderIds != null) {
            for(int i = 0;i< orderIds.length;i++) {
                sb.append(orderIds[i]);
                if(i!= orderIds.length - 1) {
                    sb.append(",");
                }
            }
        }
        Map<String,Object> ops = new HashMap<>();
        ops.put("token", BaseApplication.getInstance().token);
        ops.put("orderIds",sb.toString());
        RequestHelper.postFormData(this, AppConfig.getServer() + "appEfun/isOverSell", ops, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Dismissed before the answer is read, so the dialog closes whatever the result.
                loadingDialog.dismiss();
                boolean isOverSell = Boolean.parseBoolean(result.getData().toString());
                if(isOverSell) {
                    linOverStock.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Reads the same flag as init, before super.onDestroy runs.
        if (!SpUtils.getBoolean(getApplicationContext(),"guideEfunJoin")) {
            EventBus.getDefault().post(new MessageEvent(1031));
        }
        super.onDestroy();
        // Cancelling the timer stops ticks from reaching views after destruction, and clearing the
        // handler drops the 3 s move if it is still queued.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        delayHandler.removeCallbacksAndMessages(null);
    }

}
