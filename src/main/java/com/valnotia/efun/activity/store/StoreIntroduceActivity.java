/*
 * Shows a shop's introduction page. Each time the activity resumes, it requests the shop's details
 * from the server's shop/introduce endpoint in a background task, parses the JSON reply into the
 * storeIntroduce field, and fills the header, counts, text fields and five service badges from it.
 * The collect button follows or unfollows the shop through shop/collect or shop/unCollect, and a
 * successful call triggers the same reload so the icon reflects the server's state. Every request
 * carries the shopId intent extra and the stored login token. Each displayed result is also posted
 * on the default EventBus as a code 234 event.
 */
package com.valnotia.efun.activity.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseHandlerActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.StoreIntroduce;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen for one shop, identified by the shopId string extra of the starting intent, whose views
 * are filled in by the bound fields below.
 */
public class StoreIntroduceActivity extends BaseHandlerActivity {

    @BindView(R.id.tv_store_introduce_responsibility_msg)
    TextView tvResponsibilityMsg;
    @BindView(R.id.tv_store_introduce_communication_msg)
    TextView tvCommunicationMsg;
    @BindView(R.id.tv_store_introduce_return_certification_msg)
    TextView tvCertificationMsg;
    @BindView(R.id.tv_store_introduce_peishi_msg)
    TextView tvPeishiMsg;
    @BindView(R.id.tv_store_introduce_real_name_msg)
    TextView tvNameMsg;
    @BindView(R.id.tv_store_introduce_collect)
    TextView tvShopCollect;
    @BindView(R.id.tv_tab_right)
    TextView tvShare;
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    private String placeholder = "";
    @BindView(R.id.iv_shop_logo)
    ImageView iVShopView;
    @BindView(R.id.tv_store_introduce_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_store_introduce_pro_count)
    TextView tvProductCount;
    @BindView(R.id.tv_store_introduce_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.tv_store_introduce_good_rating)
    TextView tvGoodRating;
    @BindView(R.id.tv_store_introduce_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_store_introduce_area)
    TextView tvArea;
    @BindView(R.id.tv_store_introduce_open_date)
    TextView tvOpenDate;
    @BindView(R.id.tv_store_introduce_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_store_introduce_responsibility)
    TextView tvResponsibility;
    @BindView(R.id.tv_store_introduce_peishi)
    TextView tvPeishi;
    @BindView(R.id.tv_store_introduce_communication)
    TextView tvCommunication;
    @BindView(R.id.tv_store_introduce_return_certification)
    TextView tvReturnCertification;
    @BindView(R.id.tv_store_introduce_real_name)
    TextView tvRealName;

    /**
     * Last shop data parsed from a successful load. It stays null until a reply with status "0"
     * arrives, and both the collect button and message 840 read it.
     */
    private StoreIntroduce storeIntroduce;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_introduce);
        // INVISIBLE rather than GONE hides the title bar's right-hand button while keeping its
        // space in the layout.
        tvShare.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvShopCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to the login screen instead; onResume
                // reloads the page when they come back.
                if (CommonUtils.isLogin()) {
                    // Before the first successful load there is no known collected state, so the
                    // tap is ignored.
                    if (storeIntroduce == null) {
                        return;
                    }
                    // "1" means the shop is already followed, so the tap removes it; "0" adds it;
                    // any other value does nothing.
                    switch (storeIntroduce.getShopCollected()) {
                        case "1":
                            unCollectShop();
                            break;
                        case "0":
                            collectShop();
                            break;
                    }
                } else {
                    startActivity(new Intent(StoreIntroduceActivity.this, LoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            // Redraws from the cached storeIntroduce field without a network call.
            case 840:
                showIntroduce(storeIntroduce);
                break;
        }

    }

    /**
     * Starts one load: it shows the progress dialog, which LoadIntroduceTask dismisses when the
     * reply arrives. The URL and parameter map go to execute in that order because runInBackground
     * reads them by position.
     */
    private void initHandler() throws IOException {
        progressDialog.show();
        String url = AppConfig.getServer() + "shop/introduce";
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a missing token into the text "null", so the request still goes out
        // with that value.
        params.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
        params.put("shopId", getIntent().getStringExtra("shopId"));
        new LoadIntroduceTask(this).execute(url, params);
    }

    /**
     * 取消关注
     */
    private void unCollectShop() {
        // Sends the same two parameters as the load; the reply only reports success, after which
        // UnCollectTask reloads the whole page to pick up the new state.
        String url = AppConfig.getServer() + "shop/unCollect";
        Map<String, String> params = new HashMap<>();
        params.put("shopId", getIntent().getStringExtra("shopId"));
        params.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
        new UnCollectTask(this).execute(url, params);
    }

    /**
     * 收藏店铺
     */
    private void collectShop() {
        // Mirrors unCollectShop against the collect endpoint, with CollectTask doing the reload on
        // success.
        String url = AppConfig.getServer() + "shop/collect";
        Map<String, String> params = new HashMap<>();
        params.put("shopId", getIntent().getStringExtra("shopId"));
        params.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
        new CollectTask(this).execute(url, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloading on every resume, not only on create, refreshes the page after returning
            // from login or another screen; an IOException is only printed.
            initHandler();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each field of the given data into the views. A null argument is replaced with a new,
     * empty StoreIntroduce before use.
     */
    private void showIntroduce(StoreIntroduce storeIntroduce) {
        if (storeIntroduce == null) {
            storeIntroduce = new StoreIntroduce();
        }
        // Share the shop data with other subscribers
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.code = 234;
        messageEvent.data = storeIntroduce;
        EventBus.getDefault().post(messageEvent);
        tvTitle.setText(storeIntroduce.getShopName());
        // The image path from the reply is appended to the image server base, and
        // R.mipmap.ic_dp_top_logo is passed along as the default drawable.
        String url = AppConfig.getImageUrl() + storeIntroduce.getShopImg();
        ImageLoader.showImg(this, url, iVShopView, R.mipmap.ic_dp_top_logo);
        tvArea.setText(storeIntroduce.getShopArea());
        tvShopName.setText(storeIntroduce.getShopName());
        tvFollowCount.setText(storeIntroduce.getCollectionCount());
        tvGoodRating.setText(storeIntroduce.getShopReputably());
        tvProductCount.setText(storeIntroduce.getProCount());
        tvIntroduce.setText(CommonUtils.toSBC(storeIntroduce.getIntroduce()));
        tvOpenDate.setText(storeIntroduce.getOpenDate());
        tvServiceTime.setText(storeIntroduce.getServiceTime());
        // The collect button's left-hand icon shows the followed state. Bounds must be set before
        // setCompoundDrawables, or the drawable has no size to draw at. Values other than "1" or
        // "0" leave the icon unchanged.
        switch (storeIntroduce.getShopCollected()) {
            case "1":
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_shop_dianpujieshao_yishoucang_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvShopCollect.setCompoundDrawables(drawable, null, null, null);
                break;
            case "0":
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_shop_dianpujieshao_shoucang_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvShopCollect.setCompoundDrawables(drawable, null, null, null);
                break;
        }
        // Each badge reads an int flag from the data and gets either the active icon and colour or
        // the variant whose resource name ends in an underscore.
        boolean flag;
        flag = isFlagSet(storeIntroduce.getIsRealName());
        updateRealName(flag);
        flag = isFlagSet(storeIntroduce.getIsResponsibility());
        updateResponsibility(flag);
        flag = isFlagSet(storeIntroduce.getIsPeishi());
        updatePeishi(flag);
        flag = isFlagSet(storeIntroduce.getIsCommunication());
        updateCommunication(flag);
        flag = isFlagSet(storeIntroduce.getIsReturnCertification());
        updateReturnCertification(flag);
    }

    /**
     * Only the exact value 1 counts as set, so 0, 2 and -1 all give false; the parameter name is
     * reused for all five flags.
     */
    private boolean isFlagSet(int isRealName) {
        return 1 == isRealName;
    }

    /**
     * Each of the five update methods pairs one message TextView, recoloured by setStateColor,
     * with one badge TextView whose top icon is swapped by setTopDrawable.
     */
    private void updateRealName(boolean flag) {
        setStateColor(tvNameMsg, flag);
        if (flag) {
            setTopDrawable(tvRealName, R.mipmap.ic_shop_dianpujieshao_shimingyanzheng_icon);
        } else {
            setTopDrawable(tvRealName, R.mipmap.ic_shop_dianpujieshao_shimingyanzheng_icon_);
        }
    }

    private void updateResponsibility(boolean flag) {
        setStateColor(tvResponsibilityMsg, flag);
        if (flag) {
            setTopDrawable(tvResponsibility, R.mipmap.ic_shop_dianpujieshao_maijiayiwu_icon);
        } else {
            setTopDrawable(tvResponsibility, R.mipmap.ic_shop_dianpujieshao_maijiayiwu_icon_);
        }
    }

    private void updatePeishi(boolean flag) {
        setStateColor(tvPeishiMsg, flag);
        if (flag) {
            setTopDrawable(tvPeishi, R.mipmap.ic_shop_dianpujieshao_jiayipeishi_icon);
        } else {
            setTopDrawable(tvPeishi, R.mipmap.ic_shop_dianpujieshao_jiayipeishi_icon_);
        }
    }

    private void updateCommunication(boolean flag) {
        setStateColor(tvCommunicationMsg, flag);
        if (flag) {
            setTopDrawable(tvCommunication, R.mipmap.ic_shop_dianpujieshao_tonxunbaozhang_icon);
        } else {
            setTopDrawable(tvCommunication, R.mipmap.ic_shop_dianpujieshao_tonxunbaozhang_icon_);
        }
    }

    private void updateReturnCertification(boolean flag) {
        setStateColor(tvCertificationMsg, flag);
        if (flag) {
            setTopDrawable(tvReturnCertification, R.mipmap.ic_shop_dianpujieshao_qitiantuihuo_icon);
        } else {
            setTopDrawable(tvReturnCertification, R.mipmap.ic_shop_dianpujieshao_qitiantuihuo_icon_);
        }
    }

    /**
     * Places the icon above the text and clears the other three positions. Setting the bounds to
     * the drawable's minimum size is required because setCompoundDrawables uses the bounds as
     * given.
     */
    private void setTopDrawable(TextView tv, int id) {
        Drawable drawable = ContextCompat.getDrawable(this, id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * colorRoutine marks a flag that is set, and colorAuxiliary one that is not.
     */
    private void setStateColor(TextView tv, boolean flag) {
        if (flag) {
            tv.setTextColor(getResources().getColor(R.color.colorRoutine));
        } else {
            tv.setTextColor(getResources().getColor(R.color.colorAuxiliary));
        }
    }

    /**
     * Fetches the introduce data off the main thread, handing the activity to the WeakAsyncTask
     * base as its context.
     */
    public class LoadIntroduceTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public LoadIntroduceTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // An empty string marks a failed request, so handleResult gets no valid JSON and ends
            // in its catch block.
            String result = "";
            String responseMsg;
            try {
                // params[0] is the URL and params[1] the parameter map, matching the order
                // initHandler passes to execute; the cast is unchecked.
                responseMsg = HttpUtil.getByMap(StoreIntroduceActivity.this,
                        params[0].toString(), (Map<String, String>) params[1]);
                result = responseMsg;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            // The dialog is dismissed before parsing so it closes even when the reply is empty or
            // malformed.
            progressDialog.dismiss();
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                String status =  jsonResult.getStatus();
                // Only status "0" updates the page; any other status leaves the previous data and
                // views as they were.
                if ("0".equals(status)) {
                    // Serialising the untyped data field back to JSON and parsing it again
                    // converts it into a StoreIntroduce bean.
                    String strData = JSON.toJSONString(jsonResult.getData());
                    storeIntroduce = JSON.parseObject(strData, StoreIntroduce.class);
                    if (storeIntroduce != null) {
                        showIntroduce(storeIntroduce);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the follow and, on status "0", calls initHandler so the reloaded data redraws the
     * collect icon; it shows no dialog of its own.
     */
    public class UnCollectTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public UnCollectTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            String responseMsg;
            try {
                responseMsg = HttpUtil.getByMap(StoreIntroduceActivity.this,
                        params[0].toString(), (Map<String, String>) params[1]);
                result = responseMsg;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                String status =  jsonResult.getStatus();
                if ("0".equals(status)) {
                    // An IOException from initHandler lands in the same catch block as parse
                    // errors.
                    initHandler();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the follow and then reloads the same way as UnCollectTask, additionally printing the
     * raw reply through LogUtils.
     */
    public class CollectTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public CollectTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            String responseMsg;
            try {
                responseMsg = HttpUtil.getByMap(StoreIntroduceActivity.this,
                        params[0].toString(), (Map<String, String>) params[1]);
                result = responseMsg;
                LogUtils.println(responseMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                String status =  jsonResult.getStatus();
                if ("0".equals(status)) {
                    initHandler();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
