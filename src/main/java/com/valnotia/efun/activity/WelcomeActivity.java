/*
 * Shows a splash screen that first asks for agreement once, then fetches a banner ad and closes on
 * its own. onCreate leads to loadAds, whose callback passes the first ad to showAd. showAd starts
 * a one-second Timer whose CountdownTask posts message 77 to handler. Every way out posts message
 * 15: a skip tap, the end of the countdown, the fixed delay or an empty reply. On 15 the handler
 * may open FirstLaunchActivity, which is keyed by the same version-scoped flag that screen clears,
 * and then it finishes. The countdown field is shared between the Timer thread and the handler.
 */
package com.valnotia.efun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.GoodsListActivity;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.store.StoreListActivity;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;
import com.valnotia.efun.fragment.home.AdInfo;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.AgreementDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎页
 */
public class WelcomeActivity extends Activity {

    private String countdownSuffix;
    /**
     * Seconds shown on the skip label. It is decremented on the Timer thread and read by the
     * handler.
     */
    private int countdown = 5;
    private Timer timer;
    @BindView(R.id.img)
    ImageView img;
    private AgreementDialog agreementDialog;
    @BindView(R.id.tv_pass)
    TextView tvPass;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_welcome);
        ButterKnife.bind(this);
        AppHelper.getAppManager().addActivity(this);
        countdownSuffix = getString(R.string.pass);
        tvPass.setText(countdown + countdownSuffix);
        // The flag defaults to true, so the dialog shows until its button has been pressed once.
        // Until then no fallback delay or ad request starts, and the screen waits on the dialog.
        if (SpUtils.getBoolean(this, "argeemate_itp", true)) {
            agreementDialog = new AgreementDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtils.put(WelcomeActivity.this, "argeemate_itp", false);
                    handler.sendEmptyMessageDelayed(15, 7000);
                    loadAds();
                    agreementDialog.dismiss();
                }
            });
            agreementDialog.show();
        } else {
            // Posting 15 after 7000 ms makes sure the screen leaves even if the ad never loads or
            // showAd fails.
            handler.sendEmptyMessageDelayed(15, 7000);
            loadAds();
        }
    }

    /**
     * Loads the ad image, links a tap on it to a destination chosen by the jump type, and starts
     * the countdown with a visible skip label. Any exception in the body is swallowed. In that
     * case the countdown never starts, and the earlier delayed 15 still closes the screen.
     */
    private void showAd(final AdInfo adInfo) {
        try {
            ImageLoader.showImgBigFixNoPre(WelcomeActivity.this, AppConfig.imageUrl + adInfo.getImgPath() + "720x1280q80.webp", img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jump type 1 opens the web page held in typeInfo. Type 2 picks a screen by
                    // locationTo, 1 through 5. Any other value, including an unknown locationTo,
                    // makes the tap do nothing.
                    if (1 == adInfo.getJumpType()) {
                        Intent intent = new Intent(WelcomeActivity.this, WebViewHomeAty.class);
                        intent.putExtra("url", adInfo.getTypeInfo());
                        startActivity(intent);
                    } else if (2 == adInfo.getJumpType()) {
                        switch (adInfo.getLocationTo()) {
                            case 1://专区
                                Intent intent = new Intent(WelcomeActivity.this, GoodsListActivity.class);
                                intent.putExtra("AdId", "" + adInfo.getAdId());
                                startActivity(intent);
                                break;
                            case 2://商品详情
                                Intent intent2 = new Intent(WelcomeActivity.this, EfunGoodsAty.class);
                                // If typeInfo is not a number, the product id stays -1 and the
                                // detail screen opens anyway.
                                int id = -1;
                                try {
                                    id = Integer.parseInt(adInfo.getTypeInfo());
                                } catch (Exception e) {
                                }
                                intent2.putExtra("PRODUCT_ID", id);
                                intent2.putExtra("TURN_FROM", "内嵌页");
                                startActivity(intent2);
                                break;
                            case 3://店铺专区
                                Intent intent3 = new Intent(WelcomeActivity.this, StoreListActivity.class);
                                intent3.putExtra("AdId", "" + adInfo.getAdId());
                                startActivity(intent3);
                                break;
                            case 4://店铺详情
                                Intent intent4 = new Intent(WelcomeActivity.this, StoreMainActivity.class);
                                intent4.putExtra("STORE_ID", adInfo.getTypeInfo());
                                startActivity(intent4);
                                break;
                            case 5://餐饮首页
                                Intent intent5 = new Intent(WelcomeActivity.this, EfunEatMainAty.class);
                                startActivity(intent5);
                                break;
                        }
                    }
                }
            });
            timer = new Timer();
            // The first tick comes after one second, then one every second.
            timer.schedule(new CountdownTask(), 1000, 1000);
            tvPass.setVisibility(View.VISIBLE);
            tvPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(15);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Asks for up to five banners of type 1 for this device, then shows only the first one
     * returned.
     */
    private void loadAds() {
        String url = AppConfig.getServer() + "ad/banner";
        Map<String, Object> params = new HashMap<>();
        params.put("count", 5);
        params.put("type", 1);
        params.put("machineId", DeviceUtils.getDeviceId(getApplicationContext()));
        RequestHelper.postFormData(WelcomeActivity.this, url, params, new ResultCallback() {

            @Override
            public void onCallback(JsonResult result) {
                // A reply with data but an empty list shows nothing and relies on the 7000 ms
                // delay. Only a null data field schedules the shorter 3000 ms exit.
                if (result.getData() != null) {
                    List<AdInfo> list = JSON.parseArray(result.getData().toString(), AdInfo.class);
                    if (list != null && list.size() > 0) {
                        final AdInfo adInfo = list.get(0);
                        showAd(adInfo);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(15, 3000);
                }
            }
        });
    }

    class CountdownTask extends TimerTask {

        public void run() {

            // Runs on the Timer thread. The null check stops sending messages once onDestroy has
            // cleared the handler.
            countdown--;
            Message msg = new Message();
            msg.what = 77;
            if (handler != null)
                handler.sendMessage(msg);
        }
    }

    Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 77:
                    // Starting from 5, the ticks show 4, 3, 2, 1 and 0. The sixth tick drops the
                    // value to -1, which posts 15 about six seconds after the ad appears.
                    if (countdown < 0 && handler != null) {
                        handler.sendEmptyMessage(15);
                    } else {
                        tvPass.setText(countdown + " " + countdownSuffix);
                    }
                    break;
                case 15:
                    // The guide opens only while this version's first-run flag is unset or true.
                    // This screen finishes either way; a 15 that comes once it is finishing does
                    // nothing.
                    if (isFinishing()) {
                        break;
                    }
                    if (SpUtils.getBoolean(getApplicationContext(), "eFirstRun" + DeviceUtils.getVersionName(getApplicationContext()), true)) {
                        startActivity(new Intent(WelcomeActivity.this, FirstLaunchActivity.class));
                    }
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and clearing the handler keep CountdownTask from posting into a
        // destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        // drop pending delayed messages so they do not fire after the activity is gone
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        AppHelper.getAppManager().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes false under is_show_welcome each time this screen leaves the foreground.
        SpUtils.putBoolean(this, "is_show_welcome", false);
    }

}
