/*
 * Shows the result screen after a successful payment. The int extra payType picks the layout: 1
 * gives the top-up view with its balance button, any other value gives the order view and asks the
 * server whether the paid orders were oversold. Both paths then post a coupon check, and a reply
 * with status "0" opens a product dialog. onNewIntent swaps in the new Intent and reruns initData,
 * so one instance can show later payments; both dialogs live in fields so they can be replaced and
 * are dismissed in onDestroy.
 */
package com.valnotia.efun.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.activity.personal.wallet.WalletActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.views.FreeActivityDialog;
import com.valnotia.efun.views.MessageDialog;

import java.util.HashMap;
import java.util.Map;

public class PaySucceedAty extends BaseActivity implements View.OnClickListener {

    /**
     * Built on the first tap on the oversell tip and reused for every later tap.
     */
    private MessageDialog overSellDialog;
    private FreeActivityDialog productDialog;
    /**
     * Feeds both requests: joined into a comma list for the oversell check, posted as the raw
     * array for the coupon check.
     */
    private String[] orderIds;

    @BindView(R.id.tv_tab_back)
    TextView tvTabBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.tv_pay_succeed_tips)
    TextView tvPaySucceedTips;
    @BindView(R.id.bt_pay_succeed_balance)
    TextView btPaySucceedBalance;
    @BindView(R.id.bt_pay_succeed_home)
    TextView btPaySucceedHome;
    @BindView(R.id.lin_pay_succeed_charge)
    LinearLayout linPaySucceedCharge;
    @BindView(R.id.bt_pay_succeed_orderlist)
    TextView btPaySucceedOrderlist;
    @BindView(R.id.bt_pay_succeed_shop)
    TextView btPaySucceedShop;
    @BindView(R.id.lin_pay_succeed_order)
    LinearLayout linPaySucceedOrder;
    @BindView(R.id.tv_over_stock_tips)
    TextView tvOverStockTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_pay_succeed);
    }

    @Override
    protected void initData() {
        // The tip text is set on every pass, but in this class only a true oversell reply makes
        // the view visible; a tap anywhere on it opens the explanation dialog.
        tvOverStockTips.setText(Html.fromHtml("您购买的商品<font color=\"#dd4929\">超卖缺货</font>，商家可能无法给您正常发货。<font color=\"#0000FF\">什么是超卖？</font>"));
        // A missing extra reads as 0 and takes the order branch; only exactly 1 gives the top-up
        // layout.
        int i = getIntent().getIntExtra("payType", 0);
        String payTotal = getIntent().getStringExtra("payTotal");
        if (1 == i) {
            tvTabTitle.setText(getString(R.string.charge_complete));
            String tips = getString(R.string.charge_pay_tips);
            tvPaySucceedTips.setText(String.format(tips, payTotal));
            linPaySucceedCharge.setVisibility(View.VISIBLE);
            linPaySucceedOrder.setVisibility(View.GONE);
            orderIds = null;
        } else {
            tvTabTitle.setText(getString(R.string.pay_complete));
            String tips = getString(R.string.order_pay_tips);
            tvPaySucceedTips.setText(String.format(tips, payTotal));
            linPaySucceedCharge.setVisibility(View.GONE);
            linPaySucceedOrder.setVisibility(View.VISIBLE);
            // orderIds is read only on this branch. On the top-up path it is set to null.
            orderIds = getIntent().getStringArrayExtra("orderIds");
            // Must come after orderIds is read, since the request body is built from it.
            loadOverSellStatus();
        }

        // Clearing a dialog left from an earlier Intent keeps it from sitting over the new result.
        if (productDialog != null) {
            productDialog.dismiss();
            productDialog = null;
        }
        // Runs on both paths; on the top-up path the request map carries a null orderIds.
        loadProductDialog();
    }

    @Override
    protected void initListener() {
        btPaySucceedBalance.setOnClickListener(this);
        btPaySucceedHome.setOnClickListener(this);
        btPaySucceedOrderlist.setOnClickListener(this);
        btPaySucceedShop.setOnClickListener(this);
        tvOverStockTips.setOnClickListener(this);
        tvTabBack.setOnClickListener(this);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent inside initData would keep returning the first Intent and
        // show the old amount and orders.
        setIntent(intent);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_over_stock_tips://超卖缺货
                if (overSellDialog == null) {
                    overSellDialog = new MessageDialog(this, 1, null);
                }
                overSellDialog.show();
                break;
            case R.id.tv_tab_back:
                finish();
                break;
            case R.id.bt_pay_succeed_balance://查看余额
                // Finishing right after startActivity drops this screen from the back stack, so
                // Back from the wallet does not land here again.
                Intent intent = new Intent(this, WalletActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
            // Home and back-to-shop both only finish, showing whatever screen lies below.
            case R.id.bt_pay_succeed_home://返回首页
                finish();
                break;

            case R.id.bt_pay_succeed_orderlist://查看订单
                Intent intent2 = new Intent(this, MyIndentActivity.class);
                intent2.putExtra("ORDER_STATUS", -1);
                startActivity(intent2);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.bt_pay_succeed_shop://返回购物
                finish();
                break;

        }
    }

    /**
     * 是否超卖
     */
    private void loadOverSellStatus() {
        // Every id gets a trailing comma: ids "12" and "34" give "12,34,", and a null array gives
        // an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if (orderIds != null) {
            for (String orderId : orderIds) {
                stringBuffer.append(orderId).append(",");
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("orderIds", stringBuffer.toString());
        RequestHelper.postFormData(this, AppConfig.getServer() + "appEfun/isOverSell", map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Expects non-null data; its text counts as oversold only when it equals "true"
                // ignoring case, and anything else reads as not oversold.
                boolean isOverSell = Boolean.parseBoolean(result.getData().toString());
                // No else branch, so a false reply leaves the tip's visibility as it was.
                if (isOverSell)
                    tvOverStockTips.setVisibility(View.VISIBLE);
            }
        });

    }


    private void loadProductDialog() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("orderIds", orderIds);
        RequestHelper.postFormData(this, ApiUrls.OrderUrls.checkMfyzCouponProvideUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Any status but "0" shows nothing; data is turned back into text with
                // String.valueOf and parsed into ProductInfo2.
                if (result.getStatus().equals("0")) {
                    ProductInfo2 productInfo = JSON.parseObject(String.valueOf(result.getData()), ProductInfo2.class);
                    // Dismisses any dialog from an earlier reply so at most one is open.
                    if (productDialog != null) {
                        productDialog.dismiss();
                        productDialog = null;
                    }
                    productDialog = new FreeActivityDialog(PaySucceedAty.this, productInfo, null);
                    productDialog.show();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try keeps an error while tearing down a dialog from escaping onDestroy; it is only
        // printed.
        try {
            if (productDialog != null) {
                productDialog.dismiss();
                // Only productDialog gets its own onDestroy call; overSellDialog is just
                // dismissed.
                productDialog.onDestroy();
                productDialog =null;
            }
            if (overSellDialog != null) {
                overSellDialog.dismiss();
                overSellDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
