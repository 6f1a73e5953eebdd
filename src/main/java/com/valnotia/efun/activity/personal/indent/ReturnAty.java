/*
 * Lets the user request a goods return for one order, with the same flow as the refund screen but
 * its own endpoints and amount rule. onCreate reads the order id and the DirectBuy flag, then
 * starts background loads of the order detail and the return reasons. The detail is rendered by
 * showOrderDetail, and the reasons fill reasonList for the bottom popup. The picked reason lives
 * only in tvReason's text, which returnGoods reads and posts with the order id; a successful reply
 * closes the screen. Tapping a product row opens that product's page, and all three tasks share
 * the inherited loadingDialog.
 */
package com.valnotia.efun.activity.personal.indent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.adapter.UserOrderitemAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.IndentDetialsInfo;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.NormalOrderProduct;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity - 申请退货
 */
public class ReturnAty extends BaseActivity implements View.OnClickListener {

    /**
     * Rebuilt each time showOrderDetail runs, from the order's product list and directBuy.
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
     * 退货原因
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
     * 退货原因弹窗
     */
    private RefundReasonPopup reasonPopup;
    /**
     * 退货理由列表
     */
    private List<RefundReason> reasonList = new ArrayList<>();
    /**
     * 直接购买标记，为 1 时隐藏易蜂费用
     */
    private int directBuy;

    /**
     * 退货金额描述
     */
    private String returnFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_indent_return);
        // orderId must be set before getOrderDetials puts it into the request.
        orderId = getIntent().getStringExtra("orderId");
        getOrderDetials();
        getReasons();
        // Read after the requests start; showOrderDetail uses it only once the detail reply is
        // handled. Defaults to 0 when the extra is missing.
        directBuy = getIntent().getIntExtra("DirectBuy", 0);
    }

    @Override
    protected void initData() {
        // returnFormat takes two arguments: the return amount and the freight string.
        returnFormat = getString(R.string.refund_money_detials);
        title.setText(getString(R.string.order_apply_return));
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
            // Both branches set visibility, so the fee block always follows directBuy.
            if (directBuy == 1) {
                layoutPrice.setVisibility(View.GONE);
            } else {
                layoutPrice.setVisibility(View.VISIBLE);
            }
            // Discount and fee carry a minus sign because they are deducted from the amount
            // computed below.
            tvDiscount.setText("-\u00a5" + CommonUtils.priceFormat(orderDetail.getCouponDiscount()));
            tvEfunPrice.setText("-\u00a5" + CommonUtils.priceFormat(orderDetail.getPrePrice()));
            tvOrderNumber.setText(orderDetail.getOrderNo());
            orderAdapter = new UserOrderitemAdapter(orderDetail.getProList(), directBuy, this);
            abslvItem.setAdapter(orderAdapter);
            ListViewHeightUtils.setListViewHeightBasedOnChildren(abslvItem);
            abslvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the same product list given to the adapter, so the tapped
                    // row's proId is sent as PRODUCT_ID.
                    Intent its = new Intent(ReturnAty.this, EfunGoodsAty.class);
                    its.putExtra("PRODUCT_ID", orderDetail.getProList().get(position).getProId());
                    startActivity(its);
                }
            });
            // The order total shown is goods plus freight, e.g. 100 + 10 = 110.
            String totalStr = CommonUtils.priceFormat((CommonUtils.add(orderDetail.getTotal(), orderDetail.getFreight())));
            String postageStr = CommonUtils.priceFormat(orderDetail.getFreight());
            tvTotal.setText("\u00a5" + totalStr);
            tvShipment.setText("\u00a5" + postageStr);
            tvGoodsMoney.setText("\u00a5" + CommonUtils.priceFormat(orderDetail.getTotal()));
            // Return amount = goods total − fee − coupon, with freight excluded, e.g. 100 − 20 − 5
            // = 75. Freight is shown separately as the second format argument.
            Double d = CommonUtils.subtract(CommonUtils.subtract(orderDetail.getTotal(), orderDetail.getPrePrice()), orderDetail.getCouponDiscount());
            String realRefund = CommonUtils.priceFormat(d);
            // Zero or negative results, e.g. 10 − 15 − 0 = −5, are shown as "0".
            tvRefundMoney.setText(String.format(returnFormat, (d <= 0) ? "0" : realRefund, postageStr));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_back://返回
                finish();
                break;
            case R.id.tv_indent_refund_reason://退货原因
                // Built on the first tap and reused afterwards; no popup title is set on this
                // screen.
                if (reasonPopup == null) {
                    reasonPopup = new RefundReasonPopup(this, reasonList, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the label changes here; returnGoods later reads the chosen
                            // reason back from this text.
                            tvReason.setText(reasonPopup.getCurrentReason());
                            reasonPopup.dismiss();
                        }
                    });
                    // Undoes the 0.6 dimming applied below whenever the popup closes.
                    reasonPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            CommonUtils.backgroundAlpha(ReturnAty.this, 1);
                        }
                    });
                }
                reasonPopup.setFocusable(true);
                reasonPopup.showAtLocation((View) $(R.id.lin_indent_return), Gravity.BOTTOM, 0, 0);
                CommonUtils.backgroundAlpha(this, 0.6f);
                break;
            case R.id.btn_indent_refund://申请退货
                returnGoods();
                break;
        }
    }

    /**
     * 退货申请
     */
    public void returnGoods() {
        // The label's text is the only record of the chosen reason.
        String reason = tvReason.getText().toString();
        // Empty text, or text equal to the select_return_reason prompt, counts as no choice. A
        // real reason must therefore never match that prompt string.
        if (TextUtils.isEmpty(reason) || reason.equals(getString(R.string.select_return_reason))) {
            CommonUtils.showToast(getApplicationContext(), R.string.select_return_reason);
        } else {
            // The dialog is dismissed in ReturnSubmitTask's handleResult.
            loadingDialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("token", BaseApplication.getInstance().token);
            params.put("orderId", orderId);
            params.put("returnReason", reason);
            params.put("dataFrom", "ANDROID");
            // Posted to the returnGoods endpoint with the same parameter names the refund screen
            // sends.
            String url = AppConfig.getServer() + "userOrder/returnGoods";
            // runInBackground reads the URL at index 0 and the parameter map at index 1.
            new ReturnSubmitTask(this).execute(url, params);
        }
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetials() {
        // Both startup requests share this dialog, so whichever finishes first dismisses it.
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("token", (String) BaseApplication.getInstance().dataMap.get("token"));
        params.put("orderId", orderId);
        String url = AppConfig.getServer() + "userOrder/detail";
        new ReturnDetailLoader(this).execute(url, params);
    }

    /**
     * 获取退货理由列表
     */
    public void getReasons() {
        loadingDialog.show();
        // The reasons request carries no parameters.
        Map<String, String> params = new HashMap<>();
        String url = AppConfig.getServer() + "userOrder/returnGoodsReason";
        new ReturnReasonLoader(this).execute(url, params);
    }

    /**
     * 申请退货Task
     */
    public class ReturnSubmitTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public ReturnSubmitTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // If the POST throws, the empty initial value is returned instead.
            String result = "";
            try {
                result = HttpUtil.postFormData(context, params[0].toString(), (Map) params[1]);
                // Logs the URL once the request has returned.
                LogUtils.println(params[0]);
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
                // Any exception while parsing or reading the reply goes to the catch below, which
                // shows a retry toast.
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // The server's message is shown whatever the status.
                CommonUtils.showToast(context, jsonResult.getMsg());
                // Only status "0" closes the screen, and no events are posted, unlike on the
                // refund screen.
                if ("0".equals(jsonResult.getStatus())) {
                    ReturnAty.this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(context, "申请退货失败，请稍后重试");
            }
        }
    }

    /**
     * 获取订单详情Task
     */
    public class ReturnDetailLoader extends WeakAsyncTask<Object, Integer, String, Context> {

        public ReturnDetailLoader(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                // Uses the activity as the context instead of the task's argument.
                result = HttpUtil.postFormData(ReturnAty.this, params[0].toString(), (Map) params[1]);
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
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    // getData() is re-serialized and parsed as IndentDetialsInfo. Any other status
                    // leaves orderDetail null, so nothing is shown.
                    orderDetail = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), IndentDetialsInfo.class);
                    showOrderDetail();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取退货理由Task
     */
    public class ReturnReasonLoader extends WeakAsyncTask<Object, Integer, String, Context> {

        public ReturnReasonLoader(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(ReturnAty.this, params[0].toString(), (Map) params[1]);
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
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    // Each string in the data array becomes a RefundReason appended to reasonList
                    // in order. A null list adds nothing.
                    List<String> list = JSON.parseArray(JSON.toJSONString(jsonResult.getData()), String.class);
                    RefundReason reason;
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
