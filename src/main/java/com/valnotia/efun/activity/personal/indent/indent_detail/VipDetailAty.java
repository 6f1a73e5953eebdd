/*
 * Shows the detail screen for one order and lets the user act on it. init reads the order id,
 * order type and order number from the launching Intent, then starts two independent POST
 * requests: the order detail and the express tracking record. The detail callback stores
 * orderDetail and runs fillOrderStatus, which picks the visible buttons and banners from the
 * status code and then fills the contact, product, payment and price views. Click handlers read
 * the stored orderDetail, so most actions only make sense after the detail has loaded.
 * detailRequest is shared by the detail load and the confirm-receipt call, so starting one cancels
 * a pending other.
 */
package com.valnotia.efun.activity.personal.indent.indent_detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.comment.CommentAty;
import com.valnotia.efun.activity.goods.GoodsCommentActivity;
import com.valnotia.efun.activity.personal.indent.LogisticsAty;
import com.valnotia.efun.activity.personal.indent.LogistisRecordInfo;
import com.valnotia.efun.activity.personal.indent.RefundAty;
import com.valnotia.efun.activity.personal.indent.ReturnAty;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.IndentDetialsInfo;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.NormalOrderProduct;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.LogUtils;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Single-order detail activity; the layout fields below are bound by ButterKnife, and each handler
 * reads state filled in by the network callbacks.
 */
public class VipDetailAty extends BaseAty {
    @BindView(R.id.img_pro)
    ImageView img_pro;
    @BindView(R.id.tv_pro_name)
    TextView tv_pro_name;
    @BindView(R.id.tv_pro_proproperty)
    TextView tv_pro_proproperty;
    @BindView(R.id.tv_pro_preprice)
    TextView tv_pro_preprice;
    @BindView(R.id.tv_pro_eqprice)
    TextView tv_pro_eqprice;
    @BindView(R.id.tv_pro_no)
    TextView tv_pro_no;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_play_type)
    TextView tv_play_type;
    @BindView(R.id.tv_play_time)
    TextView tv_play_time;
    @BindView(R.id.tv_other_freight)
    TextView tv_other_freight;
    @BindView(R.id.tv_other_coupondiscount)
    TextView tv_other_coupondiscount;
    @BindView(R.id.tv_vip_shope)
    TextView tv_vip_shope;
    @BindView(R.id.tv_status_msg)
    TextView tv_status_msg;
    // 收货人信息
    @BindView(R.id.tv_contacts_name)
    TextView tv_contacts_name;
    @BindView(R.id.tv_contacts_phone)
    TextView tv_contacts_phone;
    @BindView(R.id.tv_contacts_address)
    TextView tv_contacts_address;
    @BindView(R.id.tv_return_pro)
    TextView tv_return_pro;
    @BindView(R.id.tv_Logistics)
    TextView tv_Logistics;
    @BindView(R.id.tv_evaluate_on)
    TextView tv_evaluate_on;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_delivery)
    TextView tv_delivery;
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    @BindView(R.id.tv_return_money)
    TextView tv_return_money;
    @BindView(R.id.tv_order_play)
    TextView tv_order_play;
    @BindView(R.id.layout_address_tip)
    LinearLayout layout_address_tip;
    @BindView(R.id.tv_logice)
    TextView tv_logice;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.layout_contacts)
    LinearLayout layout_contacts;
    @BindView(R.id.layout_return_tip)
    LinearLayout layout_return_tip;
    /**订单总额**/
    @BindView(R.id.tv_indent_detials_order_total)
    TextView tvTotal;
    @BindView(R.id.tv_indent_detials_order_online_payment)
    TextView tvOnlinePay;
    /**订单数据**/
    private IndentDetialsInfo orderDetail;
    /**
     * Parsed tracking record from getLogistic; only its newest entry is shown.
     */
    private LogistisRecordInfo logisticsInfo;
    /**
     * 2 makes loadOrderDetail use the return-detail endpoint and makes openComment pass type 2;
     * any other value takes the normal order path.
     */
    private int orderType;
    /**
     * Server id of the order, sent to the detail, tracking, cancel, receive and pay calls.
     */
    private String orderId;
    /**
     * Order number passed under the "orderId" extra to the return, return-detail and comment
     * screens.
     */
    private String orderNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_detail_complete);
        // Registered so that a MessageEvent posted from another screen can close this one.
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent message) {
        // Only code 3333 is handled, and it closes the screen; all other codes are ignored.
        switch (message.code) {
            case 3333:
                finish();
                break;
        }
    }

    @Override
    public void init() {
        // If reading the extra throws, orderId stays null and loadOrderDetail skips its request
        // because the id is empty.
        try {
            orderId = getIntent().getStringExtra("orderId");
        } catch (Exception e) {
        }
        // Defaults to 1 when the extra is absent.
        orderType=getIntent().getIntExtra("orderType",1);
        orderNo=getIntent().getStringExtra("orderNo");
        // Both requests run at once and share loadingDialog, so whichever callback runs first
        // dismisses it.
        loadOrderDetail();
        getLogistic();
    }
    /**
     * Fetches tracking data for orderId and shows the newest entry's text in the address banner,
     * or hides the banner when there is none.
     */
    public void getLogistic() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("orderId", orderId);
        // Cancels any pending tracking request so that only the newest callback updates the
        // banner.
        if (logisticsRequest != null) {
            logisticsRequest.cancel(true);
            logisticsRequest = null;
        }
        logisticsRequest = RequestHelper.postFormData(this, ApiUrls.ExpressUrls.expressDetailUrl, params, new ResultCallback() {

            @Override
            public void onCallback(JsonResult data) {
                loadingDialog.dismiss();
                try {
                    // Status "0" is success; on any other status the banner keeps its current
                    // visibility.
                    if ("0".equals(data.getStatus())) {
                        // Round-trips the generic data through a JSON string to convert it into
                        // the typed record.
                        logisticsInfo = JSON.parseObject(JSON.toJSONString(data.getData()), LogistisRecordInfo.class);
                        // Index 0 of the tracking list is treated as the latest event.
                        // fillOrderStatus later resets this banner by status, so the final
                        // visibility depends on which callback runs last.
                        if (logisticsInfo != null && logisticsInfo.getLastResult() != null && logisticsInfo.getLastResult().getData() != null && logisticsInfo.getLastResult().getData().size() > 0) {
                            layout_address_tip.setVisibility(View.VISIBLE);
                            tv_logice.setText(logisticsInfo.getLastResult().getData().get(0).getContext());
                        } else {
                            layout_address_tip.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pending tracking request, kept so a repeat call can cancel it.
     */
    private PostRequestTask logisticsRequest;

    /**
     * 获取订单详情接口
     */
    private void loadOrderDetail() {
        // With an empty orderId nothing is requested and the loading dialog is never shown.
        if (!TextUtils.isEmpty(orderId)) {
            loadingDialog.show();
            String url;

            Map<String, Object> params = new HashMap<String, Object>();
            // Example: orderType 2 posts to userOrder/returnDetail with returnId; orderType 1
            // posts to userOrder/detail.
            if (2 == orderType) {
                url = AppConfig.getServer() + "userOrder/returnDetail";
                params.put("returnId", orderId);
            } else {
                url = AppConfig.getServer() + "userOrder/detail";
                params.put("orderId", orderId);
            }
            // orderId is added on both paths, so the return-detail request carries both returnId
            // and orderId.
            params.put("orderId", orderId);
            params.put("token", BaseApplication.getInstance().token);
            // Cancels a pending detail or confirm-receipt request, since both use this same field.
            if (detailRequest != null) {
                detailRequest.cancel(true);
                detailRequest = null;
            }
            detailRequest = RequestHelper.postFormData(this, url, params, new ResultCallback() {

                @Override
                public void onCallback(JsonResult data) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The response status is not checked here; if the data cannot be parsed into
                    // an order, the screen is left unchanged.
                    orderDetail = JSON.parseObject(JSON.toJSONString(data.getData()), IndentDetialsInfo.class);
                    if (orderDetail != null) {
                        fillOrderStatus();
                    }
                }
            });
        }
    }

    /**
     * 订单状态
     */
    private void fillOrderStatus() {
        // Hides every action and banner, then re-enables only those that fit the current status,
        // so a reload after a status change leaves no stale buttons. The filler methods run after
        // the switch.
        String str = null;
        layout_return_tip.setVisibility(View.GONE);
        layout_bottom.setVisibility(View.VISIBLE);
        tv_return_pro.setVisibility(View.GONE);
        tv_Logistics.setVisibility(View.GONE);
        tv_evaluate.setVisibility(View.GONE);
        tv_delivery.setVisibility(View.GONE);
        tv_return_money.setVisibility(View.GONE);
        tv_cancel_order.setVisibility(View.GONE);
        tv_order_play.setVisibility(View.GONE);
        layout_address_tip.setVisibility(View.GONE);
        tv_evaluate_on.setVisibility(View.GONE);
        // Example: status 2 shows confirm-receipt, return and tracking. Statuses 6 and 7 set only
        // the label, leaving the bottom bar visible but with no buttons.
        switch (orderDetail.getOrderStatus()) {
            case 0:
                str = "待付款";
                tv_cancel_order.setVisibility(View.VISIBLE);
                tv_order_play.setVisibility(View.VISIBLE);
                break;
            case 1:
                str = "待发货";
                tv_return_money.setVisibility(View.VISIBLE);
                break;
            case 2:
                str = "待收货";
                tv_delivery.setVisibility(View.VISIBLE);
                tv_return_pro.setVisibility(View.VISIBLE);
                tv_Logistics.setVisibility(View.VISIBLE);
                break;
            case 3:
                str = "待评价";
                tv_evaluate_on.setVisibility(View.VISIBLE);
                layout_address_tip.setVisibility(View.VISIBLE);
                tv_Logistics.setVisibility(View.VISIBLE);
                break;
            case 4:
                str = "已评价";
                tv_Logistics.setVisibility(View.VISIBLE);
                tv_evaluate.setVisibility(View.VISIBLE);
                layout_address_tip.setVisibility(View.VISIBLE);
                break;
            // A refund request hides the action bar, tracking banner and contacts, and shows the
            // banner that opens the return detail.
            case 5:
                str = "退款申请";
                layout_bottom.setVisibility(View.GONE);
                layout_address_tip.setVisibility(View.GONE);
                layout_contacts.setVisibility(View.GONE);
                layout_return_tip.setVisibility(View.VISIBLE);
                break;

            case 6:
                str = "退货申请";
                break;
            case 7:
                str = "退货中";
                break;
            case 8:
                // Status 8 is split by trade status: 4 or 5 means refunded, with the return banner
                // shown and contacts hidden; any other value reads as a closed trade. Both hide
                // the action bar.
                if (orderDetail.getTradeStatus() == 4 || orderDetail.getTradeStatus() == 5) {
                    str = "已退款";
                    layout_return_tip.setVisibility(View.VISIBLE);
                    layout_contacts.setVisibility(View.GONE);
                } else {
                    str = "交易关闭";
                }
                layout_bottom.setVisibility(View.GONE);
                break;
        }
        tv_status_msg.setText("" + str);
        fillContacts(orderDetail);
        fillProduct(orderDetail);
        fillPayInfo(orderDetail);
        fillPriceInfo(orderDetail);
    }

    /**
     * 联系人信息
     *
     * @param orderDetail 订单详情数据
     */
    private void fillContacts(IndentDetialsInfo orderDetail) {
        // Fills the recipient name, phone and address.
        tv_contacts_name.setText(orderDetail.getConcat());
        tv_contacts_phone.setText(orderDetail.getMobile());
        // Province, city, district and street are joined with no separators.
        tv_contacts_address.setText(orderDetail.getPrvName() + orderDetail.getCityName() + orderDetail.getAreaName() + orderDetail.getAddress());
    }

    /**
     * 商品详情
     *
     * @param orderDetail 订单详情数据
     */
    private void fillProduct(IndentDetialsInfo orderDetail) {
        // Shows the store name and the first product of the list; any further products are not
        // shown.
        tv_vip_shope.setText(orderDetail.getTargetName());
        ImageLoader.showImg(this, AppConfig.getImageUrl() + orderDetail.getProList().get(0).getProImg(), img_pro);
        tv_pro_name.setText(orderDetail.getProList().get(0).getProName());
        // The order cost is the displayed price, and the product's eqPrice is drawn below it with
        // a strike-through.
        tv_pro_preprice.setText("¥" + CommonUtils.priceFormat(orderDetail.getCost()));
        tv_pro_proproperty.setText(orderDetail.getProList().get(0).getProProperty());
        tv_pro_eqprice.getPaint().setAntiAlias(true);
        tv_pro_eqprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces the whole flag set, so this call alone gives the final state of
        // anti-aliased, struck-through text.
        tv_pro_eqprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_pro_eqprice.setText("¥" + CommonUtils.priceFormat(orderDetail.getProList().get(0).getEqPrice()));
        tv_pro_no.setText("x" + orderDetail.getProList().get(0).getProCount());
    }

    /**
     * 支付信息
     *
     * @param orderDetail 订单详情数据
     */
    private void fillPayInfo(IndentDetialsInfo orderDetail) {
        // The order time fills both the order-time and payment-time labels.
        tv_order_no.setText(orderDetail.getOrderNo());
        tv_order_time.setText(orderDetail.getOrderTime());
        tv_play_time.setText(orderDetail.getOrderTime());
        // Platform 1 shows WeChat Pay and 2 shows Alipay; any other value leaves the label as it
        // was.
        if (orderDetail.getPlatform() == 1)
            tv_play_type.setText("微信支付");
        else if (orderDetail.getPlatform() == 2)
            tv_play_type.setText("支付宝支付");

        tvTotal.setText("¥" + CommonUtils.priceFormat(orderDetail.getTotal()));
        // A negative amount still due is shown as zero, for example willPay -3.5 gives "¥ 0.00".
        if (orderDetail.getWillPay() < 0)
            tvOnlinePay.setText("¥ 0.00");
        else
            tvOnlinePay.setText("¥" + CommonUtils.priceFormat(orderDetail.getWillPay()));
    }

    /**
     * 价格信息
     *
     * @param orderDetail 订单详情数据
     */
    private void fillPriceInfo(IndentDetialsInfo orderDetail) {
        // Freight is shown as a plus amount, and the coupon discount carries a minus sign.
        tv_other_freight.setText("¥" + CommonUtils.priceFormat(orderDetail.getFreight()));
        tv_other_coupondiscount.setText("-¥" + CommonUtils.priceFormat(orderDetail.getCouponDiscount()));
    }

    @OnClick({R.id.layout_address_tip, R.id.tv_shop_go, R.id.tv_return_pro, R.id.tv_return_money, R.id.tv_Logistics, R.id.tv_cancel_order,
            R.id.tv_order_play, R.id.tv_delivery, R.id.tv_evaluate_on, R.id.layout_return_tip, R.id.tv_evaluate})
    public void onViewClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.layout_address_tip:
                // Ignores taps before the detail has loaded.
                if (orderDetail == null) {
                    break;
                }
                intent.setClass(this, LogisticsAty.class);
                intent.putExtra("orderId", orderDetail.getOrderId());
                startActivity(intent);
                break;
            case R.id.layout_return_tip:
                intent.setClass(this, VipReturnDetailAty.class);
                // Passes the order number under the "orderId" key, together with the first product
                // id.
                intent.putExtra("orderId", orderNo);
                intent.putExtra("pro_id;", "" + orderDetail.getProList().get(0).getProId());
                startActivity(intent);
                break;
            case R.id.tv_shop_go:
                intent.setClass(this, StoreMainActivity.class);
                // Opens the store page for the order's target store.
                intent.putExtra("STORE_ID", orderDetail.getTargetId());
                startActivity(intent);
                break;
            case R.id.tv_return_pro:
                intent.setClass(this, ReturnAty.class);
                intent.putExtra("orderId", orderNo);
                // DirectBuy 1 is also passed to the refund and comment screens.
                intent.putExtra("DirectBuy", 1);
                startActivity(intent);
                break;
            case R.id.tv_Logistics:
                intent.setClass(this, LogisticsAty.class);
                intent.putExtra("orderId", orderDetail.getOrderId());
                startActivity(intent);
                break;
            case R.id.tv_cancel_order:
                // Asks for confirmation before cancelling.
                confirmCancel();
                break;
            case R.id.tv_order_play:
                // Opens the payment method popup for the amount still due.
                showPayPop();
                break;
            case R.id.tv_return_money:
                intent.setClass(this, RefundAty.class);
                intent.putExtra("orderId", orderDetail.getOrderId());
                intent.putExtra("DirectBuy", 1);
                intent.putExtra("come_from",1);
                startActivity(intent);
                break;
            case R.id.tv_evaluate_on:
                openComment();
                break;
            case R.id.tv_evaluate:
                intent.setClass(this, GoodsCommentActivity.class);
                // Opens the product comment list for the first product.
                intent.putExtra("proId", orderDetail.getProList().get(0).getProId());
                startActivity(intent);
                break;
            case R.id.tv_delivery:
                confirmReceive();
                break;
        }
    }
    /**
     * 打开评价页面
     */
    private void openComment() {
        Intent intent = new Intent(this, CommentAty.class);
        intent.putExtra("DirectBuy", 1);
        intent.putExtra("orderId", orderNo);
        if (1 == orderType) {
            intent.putExtra("orderType", 1);
        } else {
            intent.putExtra("orderType", 2);
        }
        startActivity(intent);
    }
    /**
     * Shows a confirm dialog. Only the OK button gets a listener here, and it cancels the order
     * and then closes the dialog.
     */
    private void confirmCancel() {
        final Dialog dialog = CommonUtils.getDarkTextAlertDialog(this, R.string.order_cancel_tips, R.string.str_indent_ok, R.string.str_register_dialog_cancel, null, null);
        dialog.getWindow().findViewById(R.id.bt_alert_gialog_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelOrder();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 取消订单
     **/
    public void cancelOrder() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("orderId", orderId);
        params.put("dataFrom", "ANDROID");
        String url = AppConfig.getServer() + "userOrder/cancelOrder";
        // The arguments are read by position in runInBackground: url, form parameters, flag.
        new CancelOrderTask(this).execute(url, params, true);

    }

    /**
     * Holds the context weakly so that a slow request does not keep a closed screen alive; it is
     * an inner class, so it also reads loadingDialog and calls finish on this activity.
     */
    public class CancelOrderTask extends WeakAsyncTask<Object, Integer, String, Context> {

        boolean flag;

        public CancelOrderTask(Context t) {
            super(t);
        }

        @Override
        protected String runInBackground(Context weakRf, Object... objects) {
            Object url = objects[0];
            String result = "";
            try {
                result = HttpUtil.postFormData(weakRf, objects[0].toString(), (Map<String, Object>) objects[1]);
                LogUtils.println(url);
                flag = (boolean) objects[2];
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected
        void handleResult(Context weakRf, String result) {
            super.handleResult(weakRf, result);
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Any parse failure or a status other than "0" leaves the screen open; the
                // exception is only printed.
                JsonResult data = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(data.getStatus())) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Current payment popup, replaced each time showPayPop runs.
     */
    SelectPayWayPopup payPop;

    public void showPayPop() {
        // Passes the amount due as text and a one-element array holding this order's id.
        payPop = new SelectPayWayPopup(this, orderDetail.getWillPay() + "", new
                String[]{orderId});
        payPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //给窗口设置透明度
                CommonUtils.backgroundAlpha(VipDetailAty.this, 1.0f);
            }
        });
        // Centered over the root layout. The window is dimmed to 0.6 here and set back to 1.0 by
        // the dismiss listener.
        payPop.showAtLocation((View) $(R.id.lin_indent_detials), Gravity.CENTER, 0, 0);
        CommonUtils.backgroundAlpha(this, 0.6f);

    }

    /**
     * 确认收货
     */
    private void confirmReceive() {
        String url = AppConfig.getServer() + "userOrder/receiveGoods";
        if (!TextUtils.isEmpty(orderId)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("orderId", orderId);
            params.put("token", BaseApplication.getInstance().token);
            // Replaces the earlier orderId value with the id from the loaded detail.
            params.put("orderId", orderDetail.getOrderId());
            params.put("dataFrom", "ANDROID");
            loadingDialog.show();
            // Uses the same field as the detail load, so a pending detail request is cancelled
            // here.
            if (detailRequest != null) {
                detailRequest.cancel(true);
                detailRequest = null;
            }
            detailRequest = RequestHelper.postFormData(this, url, params, new ResultCallback() {
                @Override
                public void onCallback(JsonResult data) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    //刷新界面状态
                    if ("0".equals(data.getStatus())) {
                        // Reloading reuses detailRequest, which is safe because this callback has
                        // already run.
                        loadOrderDetail();
                    }
                }
            });
        }
    }

    /**
     * Pending detail or confirm-receipt request; each new one cancels the previous.
     */
    private PostRequestTask detailRequest;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the customer-service menu item.
        getMenuInflater().inflate(R.menu.menu_kefu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_kefu) {
            try {
                // The try block stops a missing detail or empty product list from ending the
                // screen, and the item still counts as handled.
                startChat2("" + orderDetail.getProList().get(0).getProId(), "eq_1000_9999");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void startChat2(String goods_id, String chartId) {
        // Builds the chat parameters with the product id as goods_id and starts a chat session on
        // the given chat id using the application context.
        ChatParamsBody chatParam = new ChatParamsBody();
        chatParam.startPageTitle = "幸运一折购";
        chatParam.startPageUrl = "";
        chatParam.matchstr = "";
        chatParam.erpParam = "";

        chatParam.itemparams.appgoodsinfo_type = 1;
        chatParam.itemparams.clientgoodsinfo_type = 1;
        chatParam.itemparams.itemparam = "WAP";
        chatParam.itemparams.goods_id = goods_id;
        Ntalker.getInstance().startChat(BaseApplication.getInstance(), chartId, getString(R.string.app_name), "", "", chatParam);
    }
}
