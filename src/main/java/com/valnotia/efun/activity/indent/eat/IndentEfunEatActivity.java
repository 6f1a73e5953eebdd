/*
 * Confirms an eat order identified by the ORDER_ID extra. It fetches the order from the server,
 * shows its products and totals, lets the user apply cash and integral through fragments in a
 * locked side drawer, and submits. orderInfo, usedCash and usedIntegral are the shared state;
 * switchContent, refreshPayAmount and submitOrder read orderInfo, so they need a completed load
 * first. The drawer fragments report choices back over EventBus, where each code updates one
 * amount, refreshes its label and recomputes the payable sum. The status of the submit reply
 * decides what follows: success screen, online payment popup, password prompt, error dialog,
 * out-of-stock list or toast.
 */
package com.valnotia.efun.activity.indent.eat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.indent.IndentCashFragment;
import com.valnotia.efun.activity.indent.IndentIntegralFragment;
import com.valnotia.efun.activity.indent.IndentMeTakeFragment;
import com.valnotia.efun.activity.indent.NoStockAdapter;
import com.valnotia.efun.activity.indent.OverStockProductInfo;
import com.valnotia.efun.activity.indent.PayOrderInfo;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.pay.PaySucceedAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.utils.DigestUtils;
import com.valnotia.efun.views.InputDialog;
import com.valnotia.efun.views.ListConfirmDialog;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 确认订单
 *
 */
public class IndentEfunEatActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_cash_submit)
    Button submitIndent;
    @BindView(R.id.tv_cash_num_txt)
    TextView tvCashText;
    /**
     * 是否使用积分
     */
    @BindView(R.id.tv_indentaffirm_isindent)
    TextView tvIsUserIndentInter;

    @BindView(R.id.tv_tab_back)
    TextView back;
    @BindView(R.id.tv_tab_title)
    TextView title;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;

    /**
     * 使用积分项
     */
    @BindView(R.id.rl_integral)
    View rlIntegral;
    /**
     * 使用现金项
     */
    @BindView(R.id.rl_indent_cash)
    View rlCash;

    /**提交订单总额*/
    @BindView(R.id.tv_indentaffirm_prices)
    TextView productTotalCost;

    /**
     * 用户现金
     */
    @BindView(R.id.tv_indentaffirm_totalcash)
    TextView userCash;

    /**
     * 积分抵现
     */
    @BindView(R.id.tv_indentaffirm_integraldeduction)
    TextView productIntegral;

    /**
     * 现金付款
     */
    @BindView(R.id.tv_indentaffirm_cashpayment)
    TextView productCashPayment;

    /**
     * 积分
     */
    @BindView(R.id.tv_indentaffirm_totalmony)
    TextView userIntegral;

    /**
     * 应付款额
     */
    @BindView(R.id.tv_indent_willpay)
    TextView tvWillPay;

    /**
     * Shows the orders through EatOrderAdapter2 once the order has loaded.
     */
    @BindView(R.id.lv_indentaffirm_data)
    ListView listView;

    /**
     * Null until the reply of loadOrderDetail is parsed, and it stays null when that reply carries
     * no data.
     */
    private EfunEatOrderInfo orderInfo;
    private IndentIntegralFragment integralFragment;
    private IndentMeTakeFragment meTakeFragment;
    private IndentCashFragment cashFragment;
    private FragmentManager fragmentManager;
    /**
     * Used only for the initial add in onCreate. Later switches begin their own transaction.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * These hold the integral and cash the user chose to apply. Both start at zero and are changed
     * only by EventBus codes 134 and 133. In every total, 100 integral count as one unit of money.
     */
    private Integer usedIntegral=0;
    private Double usedCash=0.0;
    /**
     * The fragment last shown in the drawer, so switchContent skips the transaction when the same
     * row is tapped again.
     */
    private Fragment currentFragment = null;
    private EatOrderAdapter2 orderAdapter;
    /**
     * The order id from the launching intent. It is sent as efunOrderId on both the load and the
     * submit.
     */
    private String orderId;
    /**
     * Kept in a field so the dialog's own listener can dismiss it.
     */
    private InputDialog payPwdDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId=getIntent().getStringExtra("ORDER_ID");
        setContentView(R.layout.activity_indent_efun_eat);
        // Registered here so the drawer fragments' events reach onMainEventBus.
        EventBus.getDefault().register(this);
        title.setText("确认订单");
        integralFragment = new IndentIntegralFragment();
        meTakeFragment = new IndentMeTakeFragment();
        cashFragment = new IndentCashFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // All three fragments are added to the drawer container in one transaction. switchContent
        // later hides two of them and shows the chosen one.
        fragmentTransaction.add(R.id.right, integralFragment);
        fragmentTransaction.add(R.id.right, meTakeFragment);
        fragmentTransaction.add(R.id.right, cashFragment);
        fragmentTransaction.commit();
        // Locked closed so the drawer cannot be swiped open. It opens only through openDrawer in
        // onClick, after switchContent has passed the fragment its limits.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The load starts last, after the views and fragments exist.
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        loadingDialog.show();

        Map<String, Object> param = new HashMap<>();
        param.put("token", BaseApplication.getInstance().token);
        param.put("efunOrderId", orderId);
        // The callback always dismisses the loading dialog and calls fillOrderInfo. With no data,
        // orderInfo stays null and fillOrderInfo shows the failure dialog.
        RequestHelper.postFormData(this, ApiUrls.EatNineOrderUrls.orderFromEfunEatNineUrl, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result.getData() != null) {
                    orderInfo = JSON.parseObject(result.getData().toString(),EfunEatOrderInfo.class);
                }
                fillOrderInfo();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindListeners() {
        rlIntegral.setOnClickListener(this);
        rlCash.setOnClickListener(this);
        back.setOnClickListener(this);
        submitIndent.setOnClickListener(this);
    }

    /**
     * Codes 133 and 134 carry the applied cash and integral as text. Data that fails to parse
     * falls back to zero, which clears that deduction. Each code updates its label, closes the
     * drawer and recomputes the payable. Code 135 only closes the drawer, 141 finishes the
     * activity, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 133:
                try {
                    usedCash = Double.parseDouble(event.data.toString());
                } catch (Exception e) {
                    usedCash = 0.0;
                }
                refreshCash();
                drawerlayout.closeDrawer(right);
                refreshPayAmount();
                break;

            case 134:
                try {
                    usedIntegral = Integer.parseInt(event.data.toString());
                } catch (Exception e) {
                    usedIntegral = 0;
                }
                refreshIntegral();
                drawerlayout.closeDrawer(right);
                refreshPayAmount();
                break;

            case 135:
                drawerlayout.closeDrawer(right);
                break;

            case 141:
                finish();
                break;
        }
    }

    /**
     * payPass is null on the first submit from the button. It holds the text from the password
     * dialog when status 11 asks for it.
     */
    private void submitOrder(String payPass) {
        // Without a login nothing is posted; the user is sent to the login screen with a toast.
        if (!CommonUtils.isLogin()) {
            Intent intent = new Intent(IndentEfunEatActivity.this, LoginActivity.class);
            startActivity(intent);
            CommonUtils.showToast(getApplicationContext(), R.string.please_login);
        } else {
            loadingDialog.show();
            // The params are serialised to JSON and sent as jsonData, together with the token and
            // the order's jfinalToken.
            EatOrderParams orderParams=new EatOrderParams();
            orderParams.setEfunOrderId(orderId);
            orderParams.setUsedCash(usedCash);
            orderParams.setUsedIntegral(usedIntegral);
            // A password is sent only when it is non-empty, and then as its digest from
            // DigestUtils.
            if(!TextUtils.isEmpty(payPass)){
                orderParams.setPayPassword(DigestUtils.getMessageDigest(payPass.getBytes()));
            }
            Map<String,Object> param=new HashMap<>();
            param.put("token",BaseApplication.getInstance().token);
            param.put("jsonData", JSON.toJSONString(orderParams));
            // orderInfo must be loaded by now, because its jfinalToken goes with the request.
            param.put("jfinalToken",orderInfo.getJfinalToken());
            RequestHelper.postFormData(this, ApiUrls.EatNineOrderUrls.submitFromEfunEatNineUrl, param, new ResultCallback() {
                @Override
                public void onCallback(JsonResult jsonResult) {
                    loadingDialog.dismiss();
                    // Status 0 opens the success screen with payType 0 and a payTotal of product
                    // cost plus freight, then closes this one.
                    if ("0".equals(jsonResult.getStatus())) {
                        Intent intent = new Intent(IndentEfunEatActivity.this, PaySucceedAty.class);
                        intent.putExtra("payType",0);
                        intent.putExtra("payTotal",""+CommonUtils.add(Double.valueOf(orderInfo.getProductTotalCost()),Double.valueOf(orderInfo.getTotalFreight())));
                        startActivity(intent);
                        finish();
                    }else if("111".equals(jsonResult.getStatus())){
                        PayOrderInfo info= JSON.parseObject(JSON.toJSONString(jsonResult.getData()),PayOrderInfo.class);
                        showPayPop(""+info.getOnlineTotalPay(),new String[]{info.getOrderId()});
                    } else if ("11".equals(jsonResult.getStatus())) {
                        // Status 11 asks for the payment password; the order is submitted again
                        // with the one entered.
                        payPwdDialog = new InputDialog(IndentEfunEatActivity.this, getString(R.string.str_apply_pws), jsonResult.getMsg(), new InputDialog.InputListener() {
                            @Override
                            public void onConfirm(String content) {
                                payPwdDialog.dismiss();
                                // Resubmits with the entered password. The same usedCash and
                                // usedIntegral are sent again.
                                submitOrder(content);
                            }

                            @Override
                            public void onConcel() {
                                payPwdDialog.dismiss();
                            }
                        });
                        payPwdDialog.show();
                    } else if("35".equals(jsonResult.getStatus())){
                        showErrorDialog(jsonResult.getMsg());
                    } else if ("34".equals(jsonResult.getStatus())) {
                        showErrorDialog(jsonResult.getMsg());
                    } else if ("99".equals(jsonResult.getStatus())) {
                        // Status 99 means the data is a JSON array of out-of-stock products, shown
                        // in a list dialog whose two buttons both finish the activity.
                        List ontList = JSONArray.parseArray(jsonResult.getData().toString(), OverStockProductInfo.class);
                        NoStockAdapter adapter = new NoStockAdapter(IndentEfunEatActivity.this, ontList);
                        new ListConfirmDialog(
                                IndentEfunEatActivity.this,
                                getString(R.string.those_good_no_stock),
                                adapter,
                                getString(R.string.return_modify),
                                new ListConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }

                                    @Override
                                    public void onConcel() {
                                        finish();
                                    }
                                }).show();

                    } else {
                        // Any other status only shows the server message, and the activity stays
                        // open so the user can retry.
                        CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                    }
                }
            });
        }

    }

    /**
     * 填充订单信息
     */
    private void fillOrderInfo() {
        // With no order, the dialog cannot be cancelled by touch and both of its buttons finish
        // the activity, since the amount methods all need orderInfo.
        if (orderInfo == null) {
            View.OnClickListener liistener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
            CommonUtils.showAlertDialogNoTouchCancel(this, getString(R.string.order_fail),
                    getString(R.string.str_indent_ok), getString(R.string.str_register_dialog_cancel), liistener, liistener);
        } else {
            /* 填充产品list */
            orderAdapter = new EatOrderAdapter2( orderInfo.getOrderList() ,this);
            listView.setAdapter(orderAdapter);
            // This runs after setAdapter, so the height utility sees the loaded order rows.
            ListViewHeightUtils.setListViewHeightBasedOnChildren(listView);
            userIntegral.setText("共" + orderInfo.getUserIntegral() + ",本单可用" + orderInfo.getCostIntegral());

            userCash.setText("共" + orderInfo.getUserCash());
            // 商品总金额
            productTotalCost.setText("¥" + orderInfo.getProductTotalCost());
            tvWillPay.setText("¥" + CommonUtils.add(Double.valueOf(orderInfo.getTotalFreight()), Double.valueOf(orderInfo.getProductTotalCost())));
            // The refresh calls rewrite the labels from the current usedCash and usedIntegral, and
            // refreshPayAmount replaces the tvWillPay text set just above.
            refreshCash();
            refreshIntegral();
            refreshPayAmount();
        }
    }

    @Override
    public void onClick(View v) {

            // The integral and cash rows first push fresh limits into their fragment through
            // switchContent, then open the drawer. Submit starts without a password.
            switch (v.getId()) {
                case R.id.rl_integral:
                    switchContent(integralFragment);
                    drawerlayout.openDrawer(right);
                    break;
                case R.id.rl_indent_cash:
                    switchContent(cashFragment);
                    drawerlayout.openDrawer(right);
                    break;
                case R.id.btn_cash_submit:
                    submitOrder(null);
                    break;
                case R.id.tv_tab_back:
                    finish();
                    break;
            }
    }
    /**
     * 刷新用户现金信息
     */
    private void refreshCash() {
        // When cash is applied, the label shows the amount used. Otherwise it shows the user's
        // total cash and the product total, with freight excluded, as this order's allowance.
        if (usedCash > 0) {
            userCash.setText("已经使用" + usedCash);
            tvCashText.setText("已使用");
        } else {
            userCash.setText("共" + CommonUtils.priceFormat(Double.valueOf(orderInfo.getUserCash()))

                    + ",本单可用" + CommonUtils.priceFormat(Double.valueOf(orderInfo.getProductTotalCost())));
            tvCashText.setText("未使用");
        }

    }
    /**
     * 刷新用户积分信息
     */
    private void refreshIntegral() {
        // With no integral applied, the label shows the user's total and the server's costIntegral
        // allowance for this order.
        if (usedIntegral > 0) {
            tvIsUserIndentInter.setText("已使用");
            userIntegral.setText("已经使用" + usedIntegral);
        } else {
            userIntegral.setText("共" + orderInfo.getUserIntegral() + ",本单可用" + orderInfo.getCostIntegral());
            tvIsUserIndentInter.setText("未使用");
        }
    }

    /**
     * Both limits are recomputed on every call, since each depends on what the other has used. For
     * example, with product 50, freight 10, usedIntegral 1000 and usedCash 20, the total is 60.
     * The cash limit is 60 − 10 = 50. The integral limit is (60 − 20) × 100 = 4000 points, capped
     * at costIntegral, so 3000 if the server allows 3000.
     */
    public void switchContent(Fragment fragment) {
        // 在切换Fragment时候进行数据填充
        Double allOrderAmount=CommonUtils.add(orderInfo.getProductTotalCost(),orderInfo.getTotalFreight());
        Double allCanUseCash = CommonUtils.sub(allOrderAmount,CommonUtils.divide(new Double(usedIntegral),100.0));
        cashFragment.setData(orderInfo.getUserCash(), allCanUseCash);

        Double allCanUseIntegal = CommonUtils.sub(allOrderAmount,usedCash);
        // intValue truncates toward zero, so any fractional point count is dropped.
        Integer allCost = (new Double(allCanUseIntegal*100)).intValue();
        if(allCost > orderInfo.getCostIntegral()){
            allCost = orderInfo.getCostIntegral();
        }
        integralFragment.setIntegralData(orderInfo.getUserIntegral(), allCost);
        // The add branch covers a fragment not yet added. Either way, only the chosen fragment
        // stays visible and the other two are hidden.
        if (currentFragment != fragment) {
            currentFragment = fragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(cashFragment).hide(integralFragment).hide(meTakeFragment).add(R.id.right, fragment).commit();
            } else {
                transaction.hide(cashFragment).hide(meTakeFragment).hide(integralFragment).show(fragment).commit();
            }
        }

    }

    /**
     * 刷新下面的金额
     */
    private void refreshPayAmount() {
        // Payable = freight + product − (usedIntegral / 100 + usedCash). For example, 50 product,
        // 10 freight, 1000 points and 20 cash give 60 − (10 + 20) = 30, passed through
        // priceFormat. The two deduction lines show 10 and 20 in the same way.
        Double divInter = CommonUtils.divide(new Double(usedIntegral), 100.0);
        Double allDeductIntegral=CommonUtils.add(divInter,new Double(usedCash));
        String finalNeedPayCash = CommonUtils.priceFormat(
                CommonUtils.sub(CommonUtils.add(orderInfo.getTotalFreight(), orderInfo.getProductTotalCost()),allDeductIntegral));
        tvWillPay.setText("¥" + finalNeedPayCash);
        productIntegral.setText("— ¥" + CommonUtils.priceFormat(divInter));
        productCashPayment.setText("— ¥" + CommonUtils.priceFormat(usedCash));
    }

    /**
     * 显示选择支付方式
     *
     * @param price     支付总金额
     */
    public void showPayPop(String price, String[] orderids) {
        // Any dismissal of the popup opens the order list with ORDER_STATUS -1 and closes this
        // screen.
        SelectPayWayPopup payPopup = new SelectPayWayPopup(this, price, orderids);
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Intent intent = new Intent(IndentEfunEatActivity.this, MyIndentActivity.class);
                intent.putExtra("ORDER_STATUS", -1);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        payPopup.showAtLocation((View) this.$(R.id.drawerlayout), Gravity.CENTER, 0, 0);
        CommonUtils.backgroundAlpha(this, 0.6f);
    }

    /**
     * Both buttons of this dialog finish the activity.
     */
    private void showErrorDialog(String msg) {
        CommonUtils.showAlertDialogOneBtNoCancel(this, msg,
                getString(R.string.str_indent_ok), new CommonUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only when the drawer is closed does back leave the
        // screen.
        if (drawerlayout.isDrawerOpen(right))
            drawerlayout.closeDrawer(right);
        else
            super.onBackPressed();
    }



}
