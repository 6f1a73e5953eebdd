/*
 * Lets the user request a refund for one order. onCreate reads the order id and flags from the
 * Intent and starts two background requests: one for the order detail and one for the list of
 * refund reasons. The detail reply is parsed into orderDetail and rendered by showOrderDetail. The
 * reasons fill reasonList, which a bottom popup offers when the reason label is tapped. Picking a
 * reason stores it in the reason field, the submit button posts it with the order id, and a
 * successful reply closes the screen; all three tasks share the inherited loadingDialog and report
 * through toasts.
 */
package com.valnotia.efun.activity.personal.indent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.UserOrderitemAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseFragmentActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.IndentDetialsInfo;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ListViewHeightUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity - 退款
 */
public class RefundAty extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Created anew in showOrderDetail each time the order detail arrives, from the order's product
     * list and directBuy.
     */
    UserOrderitemAdapter orderAdapter;
    /**
     * 返回
     */
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    /**
     * 标题
     */
    @BindView(R.id.tv_tab_title)
    TextView title;
    /**
     * 易蜂费用布局
     */
    @BindView(R.id.layout_efun_price)
    LinearLayout layoutPrice;
    /**
     * 退款原因
     */
    @BindView(R.id.tv_indent_refund_reason)
    TextView tvReason;
    /**
     * 订单号
     */
    @BindView(R.id.tv_indent_detials_order_number)
    TextView tvOrderNumber;
    /**
     * 订单列表
     */
    @BindView(R.id.abslv_indent_detials_item)
    ListView abslvItem;
    /**
     * 易蜂费用折扣
     */
    @BindView(R.id.tv_indent_efun_discount)
    TextView tvDiscount;
    /**
     * 易蜂费用
     */
    @BindView(R.id.tv_indent_efun_price)
    TextView tvEfunPrice;
    /**
     * 运费
     */
    @BindView(R.id.tv_indent_refund_shipment)
    TextView tvShipment;
    /**
     * 商品总额
     */
    @BindView(R.id.tv_indent_refund_goods_money)
    TextView tvGoodsMoney;
    /**
     * 订单总金额
     */
    @BindView(R.id.tv_indent_refund_order_money)
    TextView tvTotal;
    /**
     * 退款
     */
    @BindView(R.id.tv_indent_refund_money)
    TextView tvRefundMoney;

    /**
     * 订单ID
     */
    private String orderId;
    /**
     * 订单详情
     */
    private IndentDetialsInfo orderDetail;
    /**
     * 退款原因弹窗
     */
    private RefundReasonPopup reasonPopup;

    /**
     * 退款理由列表
     */
    private List<RefundReason> reasonList = new ArrayList<>();

    /**
     * 选中的退款原因
     */
    private String reason;

    /**
     * 退款金额描述格式
     */
    private String refundFormat;
    /**
     * 入口来源
     */
    private int comeFrom;
    /**
     * 直接购买标记，为 1 时隐藏易蜂费用
     */
    private int directBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_indent_refund);
        // orderId must be set before getOrderDetials runs, since that method puts it into the
        // request parameters.
        orderId = getIntent().getStringExtra("orderId");
        getOrderDetials();
        getReasons();
        // These two extras are read after the requests start, but showOrderDetail and the submit
        // task use them only once a reply is handled. Both default to 0 when the extra is missing.
        directBuy = getIntent().getIntExtra("DirectBuy", 0);
        comeFrom = getIntent().getIntExtra("come_from", 0);
    }

    @Override
    protected void initData() {
        // refundFormat takes two arguments: the refund amount and the freight string, both filled
        // in showOrderDetail.
        refundFormat = getString(R.string.refund_money_detials_return);
        title.setText(getString(R.string.order_apply_refund));
    }

    @Override
    protected void initListener() {
        tvBack.setOnClickListener(this);
        $(R.id.btn_indent_refund).setOnClickListener(this);
        tvReason.setOnClickListener(this);
    }

    /**
     * 显示订单详情
     */
    private void showOrderDetail() {
        if (orderDetail != null) {
            // This only hides the fee block; with any other directBuy value the layout's own
            // visibility is kept.
            if (directBuy == 1) {
                layoutPrice.setVisibility(View.GONE);
            }
            // Discount and fee carry a leading minus because both are deducted from the refund
            // amount computed below.
            tvDiscount.setText("-\u00a5" + CommonUtils.priceFormat(orderDetail.getCouponDiscount()));
            tvEfunPrice.setText("-\u00a5" + CommonUtils.priceFormat(orderDetail.getPrePrice()));
            tvOrderNumber.setText(orderDetail.getOrderNo());
            orderAdapter = new UserOrderitemAdapter(orderDetail.getProList(), directBuy, this);
            abslvItem.setAdapter(orderAdapter);
            ListViewHeightUtils.setListViewHeightBasedOnChildren(abslvItem);
            // The order total shown is goods total plus freight, e.g. 100 + 10 gives 110.
            String totalStr = CommonUtils.priceFormat((CommonUtils.add(orderDetail.getTotal(), orderDetail.getFreight())));
            String postageStr = CommonUtils.priceFormat(orderDetail.getFreight());
            tvTotal.setText("\u00a5" + totalStr);
            tvShipment.setText("\u00a5" + postageStr);
            tvGoodsMoney.setText("\u00a5" + CommonUtils.priceFormat(orderDetail.getTotal()));
            // Refund = goods total + freight − fee (getPrePrice) − coupon discount, e.g. 100 + 10
            // − 20 − 5 = 85. Freight is included here, unlike on the return screen.
            Double d = CommonUtils.subtract(CommonUtils.subtract(CommonUtils.add(orderDetail.getTotal(), orderDetail.getFreight()), orderDetail.getPrePrice()), orderDetail.getCouponDiscount());
            String realRefund = CommonUtils.priceFormat(d);
            // A negative result, e.g. 10 + 0 − 15 − 0 = −5, is shown as "0"; zero itself still
            // goes through priceFormat. The second argument fills the freight slot of
            // refundFormat.
            tvRefundMoney.setText(String.format(refundFormat, (d < 0) ? "0" : realRefund, postageStr));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three registered views: back closes the screen, the reason label opens
        // the picker, and the button submits.
        switch (v.getId()) {
            case R.id.tv_tab_back://返回
                finish();
                break;
            case R.id.tv_indent_refund_reason://退款原因
                // The popup is built once, on the first tap, and reused afterwards. reasonList is
                // the same list object that RefundReasonLoader appends to.
                if (reasonPopup == null) {
                    reasonPopup = new RefundReasonPopup(this, reasonList, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing a reason updates the label and stores the value in reason.
                            // returnGoods checks that field, not the label text.
                            tvReason.setText(reasonPopup.getCurrentReason());
                            reason = reasonPopup.getCurrentReason();
                            reasonPopup.dismiss();
                        }
                    });
                    reasonPopup.setTitle(getString(R.string.select_refund_reason));
                    // Restores full opacity whenever the popup closes, undoing the 0.6 dimming
                    // applied below.
                    reasonPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            CommonUtils.backgroundAlpha(RefundAty.this, 1);
                        }
                    });
                }
                reasonPopup.setFocusable(true);
                // Anchored at the bottom of the lin_indent_return view, with no offset.
                reasonPopup.showAtLocation((View) $(R.id.lin_indent_return), Gravity.BOTTOM, 0, 0);
                CommonUtils.backgroundAlpha(this, 0.6f);
                break;
            case R.id.btn_indent_refund://申请退款
                returnGoods();
                break;
        }
    }

    /**
     * 退款申请
     */
    public void returnGoods() {
        // 请选择退款原因
        if (TextUtils.isEmpty(reason)) {
            // Without a picked reason nothing is sent; only a toast appears.
            CommonUtils.showToast(getApplicationContext(), R.string.select_refund_reason);
        } else {
            // The dialog stays up until RefundSubmitTask's handleResult dismisses it.
            loadingDialog.show();
            Map<String, String> params = new HashMap<>();
            // The token comes from the application's token field here, whereas getOrderDetials
            // reads it from dataMap.
            params.put("token", BaseApplication.getInstance().token);
            params.put("orderId", orderId);
            params.put("returnReason", reason);
            params.put("dataFrom", "ANDROID");
            String url = AppConfig.getServer() + "userOrder/refund";
            // The arguments are positional: runInBackground reads the URL at index 0 and the
            // parameter map at index 1.
            new RefundSubmitTask(this).execute(url, params);
        }
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetials() {
        // Both startup requests show the same dialog, so whichever of them finishes first
        // dismisses it.
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("token", (String) BaseApplication.getInstance().dataMap.get("token"));
        params.put("orderId", orderId);
        String url = AppConfig.getServer() + "userOrder/detail";
        new RefundDetailLoader(this).execute(url, params);
    }

    /**
     * 获取退款原因列表
     */
    public void getReasons() {
        // The reasons request sends an empty parameter map, with no token.
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        String url = AppConfig.getServer() + "userOrder/refundReason";
        new RefundReasonLoader(this).execute(url, params);
    }

    /**
     * 申请退款Task
     */
    public class RefundSubmitTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public RefundSubmitTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // If the POST throws, the empty initial value is returned instead.
            String result = "";
            try {
                result = HttpUtil.postFormData(context, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Any exception while parsing or reading the reply falls into the catch below,
                // which shows a retry toast.
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // The server's message is shown whatever the status.
                CommonUtils.showToast(context, jsonResult.getMsg());
                // "0" marks success; any other status leaves the screen open so the user can
                // submit again.
                if ("0".equals(jsonResult.getStatus())) {
                    // Events 3333 and 340 are posted on the default EventBus before closing, but
                    // only when the screen was opened with come_from 1.
                    if (comeFrom == 1) {
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.code = 3333;
                        EventBus.getDefault().post(messageEvent);
                        MessageEvent messageEvent2 = new MessageEvent();
                        messageEvent2.code = 340;
                        EventBus.getDefault().post(messageEvent2);
                    }
                    RefundAty.this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(context, "网络异常，请稍后重试");
            }
        }
    }

    /**
     * 获取订单详情Task
     */
    public class RefundDetailLoader extends WeakAsyncTask<Object, Integer, String, Context> {

        public RefundDetailLoader(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                // Uses the activity itself as the context, rather than the task's context
                // argument.
                result = HttpUtil.postFormData(RefundAty.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            // Dismissed without checking, unlike in the submit task, which calls isShowing first.
            loadingDialog.dismiss();
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    // getData() is turned back into JSON text and parsed as IndentDetialsInfo.
                    // With a status other than "0", orderDetail stays null and nothing is
                    // rendered.
                    orderDetail = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), IndentDetialsInfo.class);
                    showOrderDetail();
                }
            } catch (Exception e) {
                // Errors are only logged, so the screen keeps its empty fields.
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取退款理由Task
     */
    public class RefundReasonLoader extends WeakAsyncTask<Object, Integer, String, Context> {

        public RefundReasonLoader(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(RefundAty.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            loadingDialog.dismiss();
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    // The data is read as an array of strings. Each string becomes a RefundReason
                    // appended to reasonList in order, and duplicates are kept.
                    List<String> list = JSON.parseArray(JSON.toJSONString(jsonResult.getData()), String.class);
                    RefundReason reason;
                    // A null list leaves reasonList as it was.
                    if (list != null) {
                        for (String s : list) {
                            reason = new RefundReason();
                            reason.setReason(s);
                            reasonList.add(reason);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
