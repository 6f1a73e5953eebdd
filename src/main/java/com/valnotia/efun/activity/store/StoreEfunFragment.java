/*
 * Shows one lottery item of a store: its name, next draw time and image, plus a countdown to the
 * draw. newInstance stores the index, the item as a JSON string, the remaining milliseconds and
 * the store id in the arguments, and onCreate reads them back. When a countdown ends, the fragment
 * requests shop/efun for that store. On status "0" it takes the next draw time from the record at
 * index num and restarts the countdown from the server's remaining time. onDestroy cancels
 * whichever timer is current.
 */
package com.valnotia.efun.activity.store;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.StoreEfunBean;
import com.valnotia.efun.bean.StoreEfunData;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.fragment.BaseFra;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class StoreEfunFragment extends BaseFra {

    View rootView;
    private StoreEfunBean efunBean;
    TextView titleText;
    TextView nextLotteryText;
    ImageView efunImage;
    TextView remainTimeText;

    private int remainTime;
    private String storeId;

    private LotteryCountDownTimer countDownTimer;
    private StoreEfunData efunData = new StoreEfunData();
    private int num;

    public static StoreEfunFragment newInstance(int num, StoreEfunBean efunBean, int remainTime, String storeId){
        StoreEfunFragment mFragment = new StoreEfunFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("num", num);
        // The bean travels as a JSON string and is parsed back in onCreate, so only what fastjson
        // serialises survives the trip.
        bundle.putString("efunBean", JSON.toJSONString(efunBean));
        bundle.putInt("remainTime", remainTime);
        bundle.putString("storeId", storeId);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, num falls back to 1, remainTime to 0 and storeId to null.
        num = getArguments() != null ? getArguments().getInt("num") : 1;
        efunBean = JSON.parseObject(getArguments() != null ? getArguments().getString("efunBean") : "", StoreEfunBean.class);
        remainTime = getArguments() != null ? getArguments().getInt("remainTime") : 0;
        storeId = getArguments() != null ? getArguments().getString("storeId") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up and the first countdown started only when rootView is first built. A
        // cached view is reused and detached from any old parent, since a view can sit in only one
        // parent at a time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_store_efun, null);
            titleText = (TextView) rootView.findViewById(R.id.tv_store_efun_title);
            nextLotteryText = (TextView) rootView.findViewById(R.id.tv_store_efun_nextLotteryTime);
            efunImage = (ImageView) rootView.findViewById(R.id.dw_store_efun_img);
            remainTimeText = (TextView) rootView.findViewById(R.id.store_efun_remain_time);
            showEfunInfo();
        }
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();

        if (viewGroup != null)
            viewGroup.removeView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void showEfunInfo() {
        titleText.setText(efunBean.getEfunProName());
        nextLotteryText.setText("" + efunBean.getNextLotteryTime());
        String img = AppConfig.getImageUrl() + efunBean.getEfunProImg();
        ImageLoader.showImg(getActivity(), img, efunImage);
        // The first countdown starts from the remainTime argument and ticks every 1000 ms. With 0
        // it finishes at once, which triggers a request.
        countDownTimer = new LotteryCountDownTimer(remainTime, 1000);
        countDownTimer.start();
    }

    private void requestEfunData() {
        try {
            String url = AppConfig.getServer() + "shop/efun";
            Map<String, Object> params = new HashMap<>();
            params.put("shopId", storeId); //店铺ID
            // shopId carries storeId, and pageSize is sent as the text 3; the map goes to getByMap
            // in EfunListTask.
            params.put("pageSize", String.valueOf(3));
            new EfunListTask(getActivity()).execute(url, params);
        } catch (Exception e) {
        }
    }

    public class EfunListTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public EfunListTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            Object url = params[0];
            String response = "";
            try {
                response = HttpUtil.getByMap(context, params[0].toString(), (Map) params[1]);
                LogUtils.println(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void handleResult(Context context, String response) {
            super.handleResult(context, response);
            try {
                JsonResult jsonResult = JSON.parseObject(response, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    // data is re-serialised and parsed as StoreEfunData, replacing the previous
                    // efunData before the record is read.
                    efunData = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), StoreEfunData.class);
                    refreshRecord();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String formatTime(long time) {
        Date date = new Date(time);
        // GMT keeps the local zone offset out of a duration. Example: 125000 ms gives "02:05".
        // Whole hours are put in front, so 3725000 ms gives "1:02:05".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        String s_date = simpleDateFormat.format(date);
        // Hours are counted by division, so they do not wrap: 90000000 ms gives 25 hours and
        // "25:00:00".
        if (time >= 3600000L) {
            s_date = (time / 3600000L) + ":" + s_date;
        }
        return s_date;
    }

    private void refreshRecord() {
        // num picks the record to read. An index past the end of the list throws; the catch in
        // handleResult absorbs it and no new timer starts.
        nextLotteryText.setText(efunData.getRecordList().getList().get(num).getNextLotteryTime());
        countDownTimer = null;
        // The new timer counts from the server's remainTime, so its onFinish repeats the request
        // and the cycle continues.
        countDownTimer = new LotteryCountDownTimer(efunData.getRemainTime(), 1000);
        countDownTimer.start();
    }

    protected class LotteryCountDownTimer extends CountDownTimer {
        public LotteryCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label is not clickable while counting and becomes clickable again in onFinish.
            remainTimeText.setClickable(false);
            remainTimeText.setText("距离开奖还剩:" + formatTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            remainTimeText.setClickable(true);
            // Finishing triggers the shop/efun request, whose result starts the next countdown.
            requestEfunData();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks that would otherwise keep writing into remainTimeText after the
        // fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
