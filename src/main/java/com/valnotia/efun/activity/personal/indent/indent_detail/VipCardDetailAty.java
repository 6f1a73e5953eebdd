/*
 * Shows one VIP card order: init reads the order id from the launching intent, loadDetail posts it
 * with the session token to the userOrder/detailVip endpoint, and the callback converts the reply
 * into a VipCardDetailInfo and calls showDetail to fill the bound views. detailInfo is the shared
 * state; it is set only by that callback and read by showDetail and by the customer-service menu
 * action, which opens an Ntalker chat carrying the order id.
 */
package com.valnotia.efun.activity.personal.indent.indent_detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * VIP卡订单详情
 */
public class VipCardDetailAty extends BaseAty {
    /**
     * Stays null until a response with data arrives, so the menu handler must cope with it being
     * unset.
     */
    private VipCardDetailInfo detailInfo;
    @BindView(R.id.tv_vip_shope)
    TextView tv_vip_shope;
    @BindView(R.id.img_pro)
    ImageView img_pro;

    @BindView(R.id.tv_pro_no)
    TextView tv_pro_no;

    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_play_time)
    TextView tv_play_time;
    @BindView(R.id.tv_play_type)
    TextView tv_play_type;
    @BindView(R.id.tv_cash)
    TextView tv_cash;

    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    @BindView(R.id.tv_pro_preprice)
    TextView tv_pro_preprice;
    /**
     * Kept so a repeat call to loadDetail cancels the earlier request before starting a new one.
     */
    private PostRequestTask request;
    private int orderType;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card);
    }

    @Override
    public void init() {
        // Any exception reading the extra is swallowed, which leaves orderId null so loadDetail
        // sends nothing.
        try {
            orderId = getIntent().getStringExtra("orderId");
        } catch (Exception e) {
        }
        orderType = getIntent().getIntExtra("orderType", 1);
        loadDetail();
    }

    /**
     * 加载订单详情
     */
    private void loadDetail() {
        // With no order id no request is sent and the views keep their layout defaults.
        if (!TextUtils.isEmpty(orderId)) {
            loadingDialog.show();
            Map<String, Object> pams = new HashMap<>();
            pams.put("orderId", orderId);
            pams.put("token", BaseApplication.getInstance().token);
            if (request != null) {
                request.cancel(true);
                request = null;
            }
            request = RequestHelper.postFormData(this, AppConfig.serverUrl + "userOrder/detailVip", pams, new ResultCallback() {
                @Override
                public void onCallback(JsonResult data) {
                    // The dialog closes before parsing, so it goes away even when no detail can be
                    // shown.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The untyped payload is written back to JSON and parsed again with fastjson
                    // to get a typed bean; keys the payload lacks keep the bean's defaults, such
                    // as a vipPrice of 399.
                    detailInfo = JSON.parseObject(JSON.toJSONString(data.getData()), VipCardDetailInfo.class);
                    if (null != detailInfo) {
                        showDetail();
                    }
                }
            });
        }
    }

    /**
     * 显示订单详情
     */
    private void showDetail() {
        // Every order shows the same fixed image path, joined to the configured image host.
        ImageLoader.showImg(this, AppConfig.getImageUrl()+"applet/uni/online/vip-zone/couponImg.png.150x150q90.webp", img_pro);

        tv_pro_no.setText("x"+detailInfo.getCoupies());
        tv_order_no.setText(detailInfo.getNo());
        tv_order_time.setText(detailInfo.getCreate_time());
        tv_play_time.setText(detailInfo.getPay_time());
        // Any pay_way containing an uppercase W gets the first label; every other value, an empty
        // string included, gets the second.
        if (detailInfo.getPay_way().contains("W")) {
            tv_play_type.setText("微信支付");
        } else {
            tv_play_type.setText("支付宝支付");
        }
        tv_cash.setText("¥" + CommonUtils.priceFormat(detailInfo.getCash()));
        // The paid amount and the total both show cash, while the list price comes from vipPrice;
        // a cash of 99 with no vipPrice in the payload shows 99 twice beside 399.
        tv_total_money.setText("¥" + CommonUtils.priceFormat(detailInfo.getCash()));

        tv_pro_preprice.setText("¥" + CommonUtils.priceFormat(detailInfo.getVipPrice()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_kefu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.action_kefu)
        {
            try{
                // Before the detail arrives detailInfo is null, so building the id throws and the
                // catch prints it instead of opening a chat.
                openChat("" + detailInfo.getId(), "eq_1000_9999");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Describes the goods as a WAP item identified by skuId, then starts the chat in the given
     * group with the application context and the app name.
     */
    private void openChat(String skuId, String chatGroup){
        ChatParamsBody chatParams = new ChatParamsBody();
        chatParams.startPageTitle = "幸运一折购";
        chatParams.startPageUrl = "";
        chatParams.matchstr = "";
        chatParams.erpParam = "";

        chatParams.itemparams.appgoodsinfo_type = 1;
        chatParams.itemparams.clientgoodsinfo_type = 1;
        chatParams.itemparams.itemparam = "WAP";
        chatParams.itemparams.goods_id = skuId;

        Ntalker.getInstance().startChat(BaseApplication.getInstance(), chatGroup, getString(R.string.app_name), "", "", chatParams);
    }
}
