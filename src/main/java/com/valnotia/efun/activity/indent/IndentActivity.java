/*
 * Runs an order confirmation screen for cart items: it fetches the user's default address, posts
 * the cart list to get priced order data, lets the user apply points and balance from a right-hand
 * drawer, and then submits the order. On create, control runs through the default address request,
 * then the order info request, then refreshOrderView. Later address, delivery or pickup changes
 * re-run loadOrderInfo. Drawer fragments send their choices back as EventBus MessageEvents,
 * handled on the main thread, which update the shared orderRequest, useIntegral and useCash before
 * totals are recomputed. Submission branches on the server status into a success screen, an online
 * payment popup, a password prompt, or error dialogs.
 */
package com.valnotia.efun.activity.indent;

import android.content.Context;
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
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.pay.PaySucceedAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.activity.personal.indent.ShopOrderAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.DefaultAddressBean;
import com.valnotia.efun.bean.IndentO2OShop;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DigestUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ListViewHeightHelper;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.views.InputDialog;
import com.valnotia.efun.views.ListConfirmDialog;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own clicks; setListeners routes the address row, the points and balance rows, the
 * back tab and the submit button to onClick.
 */
public class IndentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_tab_title)
    TextView title;

    @BindView(R.id.tv_tab_back)
    TextView back;
    @BindView(R.id.lv_indentaffirm_data)
    ListView listView;
    @BindView(R.id.tv_indentaffirm_totalcash)
    TextView userCash;
    @BindView(R.id.tv_indentaffirm_totalmony)
    TextView userIntegral;
    @BindView(R.id.tv_indentaffirm_isindent)
    TextView tvIsUserIndentInter;
    @BindView(R.id.tv_cash_num_txt)
    TextView tvCashText;
    @BindView(R.id.tv_indentaffirm_prices)
    TextView productTotalCost;
    @BindView(R.id.tv_indentaffirm_freight)
    TextView productFreight;
    @BindView(R.id.tv_indentaffirm_integraldeduction)
    TextView productIntegral;
    @BindView(R.id.tv_indentaffirm_cashpayment)
    TextView productCashPayment;
    @BindView(R.id.tv_indent_willpay)
    TextView tvWillPay;

    @BindView(R.id.tv_indent_top_phone)
    TextView phoneTv;
    @BindView(R.id.tv_indent_top_name)
    TextView nameTv;
    @BindView(R.id.tv_indent_top_address)
    TextView topAddress;
    @BindView(R.id.lin_indent_top_address)
    LinearLayout linIndentTopAddress;
    @BindView(R.id.rl_indent_main_address)
    View address;
    @BindView(R.id.rl_integral)
    View rlIntegral;
    @BindView(R.id.rl_indent_cash)
    View rlCash;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.right)
    LinearLayout right;

    @BindView(R.id.btn_cash_submit)
    Button submitIndent;

    /**
     * Filled only from a submit response with status 111, to build the payment popup.
     */
    private PayOrderInfo payInfo;
    private SelectPayWayPopup payPopup;
    private InputDialog payPwdDialog;

    private ShopOrderAdapter indentAdapter;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private IndentCashFragment cashFragment;

    private IndentIntegralFragment integralFragment;
    private IndentMeTakeFragment meTakeFragment;
    /**
     * At most one order info request is kept; loadOrderInfo cancels the previous one before
     * starting another.
     */
    private OrderInfoTask submitTask;
    private O2oShopTask o2oShopTask;
    private String submitUrl = AppConfig.getServer() + "order/submitFromCart";
    private OrderConfirmData orderInfo;
    private IndentParamsInfo paramsInfo;
    /**
     * -1 means no delivery address is chosen; loadOrderInfo and the submit check both test for it.
     */
    private int selectedAddressId = -1;
    private String orderFromCartUrl = AppConfig.getServer() + "order/orderFromCart";
    /**
     * Shared between the order info request and the final submission; event handlers write
     * per-item delivery and pickup settings into its cart list.
     */
    private OrderSubmitParams orderRequest = new OrderSubmitParams();
    private DefaultAddressBean defaultAddress;
    private String defaultAddressUrl = AppConfig.getServer() + "recAddress/defaultRecAddress";
    /**
     * Points the user chose to spend; each 100 points is worth 1 currency unit in the totals
     * (divided by 100 in updatePayTotal and switchContent).
     */
    private Integer useIntegral = 0;
    /**
     * Balance amount the user chose to spend; 0 means none.
     */
    private Double useCash = 0.0;
    private String o2oShopUrl = AppConfig.getServer() + "order/o2oShopSelect";
    private List<IndentO2OShop> o2oShops = new ArrayList<>();
    /**
     * Cart item the current delivery or pickup events apply to; set by getCodeData, or by
     * OrderInfoTask when indentType is 2.
     */
    CartItem selectedCart;
    /**
     * Fragment now shown in the drawer, so switchContent can skip a transaction when the same one
     * is asked for again.
     */
    private Fragment currentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indentaffirm);
        // Registered here so onMainEventBus gets the drawer and address events from the start.
        EventBus.getDefault().register(this);
        try {
            paramsInfo = (IndentParamsInfo) getIntent().getSerializableExtra("paramsInfo");
        } catch (Exception e) {

        }
        title.setText("确认订单");
        integralFragment = new IndentIntegralFragment();
        meTakeFragment = new IndentMeTakeFragment();
        cashFragment = new IndentCashFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // All three drawer fragments go into the same container at start, so switchContent
        // normally takes its show branch.
        fragmentTransaction.add(R.id.right, integralFragment);
        fragmentTransaction.add(R.id.right, meTakeFragment);
        fragmentTransaction.add(R.id.right, cashFragment);
        fragmentTransaction.commit();
        // Locked closed so the drawer cannot be swiped open; only the openDrawer calls in this
        // class open it.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Starts the load chain; order info is requested only after the default address answer
        // arrives.
        loadDefaultAddress();
    }


    private void loadDefaultAddress() {
        // Left showing through the address step; OrderInfoTask dismisses it.
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        new DefaultAddressTask(this).execute(defaultAddressUrl, params);
    }

    private void loadOrderInfo() {
        loadingDialog.show();
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("token", BaseApplication.getInstance().token);
        // With an address chosen, every item not set to pickup (type 2) becomes type 1, so unset
        // items default to delivery while pickup choices are kept.
        if (-1 != selectedAddressId) {
            orderRequest.setAddressId(selectedAddressId);
            for (int i = 0; i < paramsInfo.getCartListInfos().size(); i++) {
                if (2 != paramsInfo.getCartListInfos().get(i).getDeliveryType()) {
                    paramsInfo.getCartListInfos().get(i).setDeliveryType(1);
                }
            }
        } else {
            orderRequest.setAddressId(-1);
        }
        if (paramsInfo.getCartListInfos() != null) {
            orderRequest.setCartList(paramsInfo.getCartListInfos());
        }
        // The whole request object goes as one JSON string in the jsonData form field, next to the
        // token.
        orderParams.put("jsonData", JSON.toJSONString(orderRequest));
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }
        submitTask = new OrderInfoTask(this);
        submitTask.execute(orderFromCartUrl, orderParams);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Event codes from the drawer fragments and the address screen; each case updates state
        // and then closes the drawer, reloads, or both.
        switch (event.code) {
            //关闭抽屉
            case 135:
                drawerlayout.closeDrawer(right);
                break;
            //设置默认地址
            case 140:
                setAddress((DefaultAddressBean) event.data);
                break;
            //设置领取类型
            case 137:
                // The new type is written to selectedCart and to the orderRequest item with the
                // same cartId; only type 1 with an address reloads prices here, while other types
                // wait for a shop choice.
                Integer type = (Integer) event.data;
                // Needs selectedCart to be set beforehand by getCodeData or by OrderInfoTask.
                selectedCart.setDeliveryType(type);
                for (int i = 0; i < orderRequest.getCartList().size(); i++) {
                    if (orderRequest.getCartList().get(i).getCartId() == selectedCart.getCartId()) {
                        orderRequest.getCartList().get(i).setDeliveryType(type);
                    }
                }
                indentAdapter.notifyDataSetChanged();
                ListViewHeightUtils.setListViewHeightBasedOnChildren(listView);
                if (1 == type && -1 != selectedAddressId) {
                    loadOrderInfo();
                }
                break;
            case 134:
                try {
                    // Any bad value counts as no points; for example "abc" gives 0, which shows
                    // the unused state.
                    useIntegral = Integer.parseInt(event.data.toString());
                } catch (Exception e) {
                    useIntegral = 0;
                }
                // Display first, then close the drawer, then totals; updatePayTotal reads the new
                // useIntegral.
                updateIntegralDisplay();
                drawerlayout.closeDrawer(right);
                updatePayTotal();
                break;
            case 133:

                try {
                    // A bad value falls back to 0.0, shown as balance not used.
                    useCash = Double.parseDouble(event.data.toString());
                } catch (Exception e) {
                    useCash = 0.0;
                }
                updateCashDisplay();
                drawerlayout.closeDrawer(right);
                updatePayTotal();
                break;
            //选择自提地址 处理完成调结算中心
            case 136:
                PickUpInfo info = (PickUpInfo) event.data;
                if (indentAdapter != null) {
                    indentAdapter.notifyDataSetChanged();
                }
                // Shop and pickup person data are copied into the matching cart item only when
                // indentType is 1; order info is reloaded either way.
                if (1 == paramsInfo.getIndentType()) {
                    for (int i = 0; i < orderRequest.getCartList().size(); i++) {
                        if (orderRequest.getCartList().get(i).getCartId() == selectedCart.getCartId()) {
                            orderRequest.getCartList().get(i).setDeliveryType(2);
                            orderRequest.getCartList().get(i).setO2oShopAddress(info.getO2oShopAddress());
                            orderRequest.getCartList().get(i).setO2oShopId(info.getO2oShopId());
                            orderRequest.getCartList().get(i).setO2oShopNo(info.getO2oShopNo());
                            orderRequest.getCartList().get(i).setO2oShopName(info.getO2oShopName());
                            orderRequest.getCartList().get(i).setPickUpMobile(info.getPickUpMobile());
                            orderRequest.getCartList().get(i).setPickUpName(info.getPickUpName());
                        }
                    }
                }
                drawerlayout.closeDrawer(right);
                loadOrderInfo();
                break;
            case 138:
                // Fetches the pickup shops for this cart item; O2oShopTask then opens the shop
                // selector.
                CartItem cart = (CartItem) event.data;
                ListViewHeightUtils.setListViewHeightBasedOnChildren(listView);
                getCodeData(cart);
                break;
            case 141:
                // Closes the screen on request from another component.
                finish();
                break;
        }
    }


    private void refreshOrderView() {
        // Without order data the screen cannot work, so both dialog buttons finish the activity.
        if (orderInfo == null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
            CommonUtils.showAlertDialogNoTouchCancel(this, getString(R.string.order_fail), getString(R.string.str_indent_ok), getString(R.string.str_register_dialog_cancel), onClickListener, onClickListener);
        } else {
            // A new adapter is built on each refresh because the server returns a fresh order
            // list.
            indentAdapter = new ShopOrderAdapter(orderInfo.getOrderList(), this);
            listView.setAdapter(indentAdapter);
            ListViewHeightHelper helper = new ListViewHeightHelper();
            helper.setListViewHeight(listView);
            userIntegral.setText("共" + orderInfo.getUserIntegral() + ",本单可用" + orderInfo.getCostIntegral());
            userCash.setText("共" + orderInfo.getUserCash());
            productTotalCost.setText("¥" + orderInfo.getProductTotalCost());
            productFreight.setText("¥" + orderInfo.getTotalFreight());
            // Provisional total with no deductions; updatePayTotal below overwrites it with the
            // user's points and balance taken off.
            tvWillPay.setText("¥" + CommonUtils.add(Double.valueOf(orderInfo.getTotalFreight()), Double.valueOf(orderInfo.getProductTotalCost())));
            // Re-applies the user's current choices to the new order data; needs orderInfo, which
            // is set at this point.
            updateCashDisplay();
            updateIntegralDisplay();
            updatePayTotal();
        }
    }

    private void updateCashDisplay() {
        // Shows the amount spent when positive, otherwise the available balance and the product
        // total as this order's usable amount.
        if (useCash > 0) {
            userCash.setText("已经使用" + useCash);
            tvCashText.setText("已使用");
        } else {
            userCash.setText("共" + CommonUtils.priceFormat(Double.valueOf(orderInfo.getUserCash())) + ",本单可用" + CommonUtils.priceFormat(Double.valueOf(orderInfo.getProductTotalCost())));
            tvCashText.setText("未使用");
        }
    }

    private void updateIntegralDisplay() {
        // Same pattern as the balance row: the amount used, or the total points and the points
        // this order allows.
        if (useIntegral > 0) {
            tvIsUserIndentInter.setText("已使用");
            userIntegral.setText("已经使用" + useIntegral);
        } else {
            userIntegral.setText("共" + orderInfo.getUserIntegral() + ",本单可用" + orderInfo.getCostIntegral());
            tvIsUserIndentInter.setText("未使用");
        }
    }

    private void applyDefaultAddress() {
        // With no default address the address block stays hidden, but order info is still
        // requested with the current selectedAddressId.
        if (defaultAddress != null) {
            selectedAddressId = defaultAddress.getAddressId();
            nameTv.setText(defaultAddress.getContact());
            phoneTv.setText(defaultAddress.getMobile());
            topAddress.setText(defaultAddress.getAddress());
            linIndentTopAddress.setVisibility(View.VISIBLE);
        }
        loadOrderInfo();
    }


    private void showO2oShopSelector() {
        // The shops and default address must be in the fragment before refreshView, or the drawer
        // would show old data.
        meTakeFragment.setO2OCodeCityData(o2oShops);
        meTakeFragment.setDefaultAddress(defaultAddress);
        meTakeFragment.refreshView();

        switchContent(meTakeFragment);
        drawerlayout.openDrawer(right);
    }

    public void switchContent(Fragment to) {
        // Both drawer limits are recomputed on every switch from the current choices, so orderInfo
        // must already be loaded.
        Double totalCost = CommonUtils.add(orderInfo.getProductTotalCost(), orderInfo.getTotalFreight());
        // Balance limit is the total minus the points value; for example total 100 with 250 points
        // gives 97.5.
        Double cash = CommonUtils.sub(totalCost, CommonUtils.divide(new Double(useIntegral), 100.0));
        cashFragment.setData(orderInfo.getUserCash(), cash);
        Double inter = CommonUtils.sub(totalCost, useCash);
        // Points limit is what the balance leaves, times 100, truncated: total 100 with useCash 20
        // gives 8000, then the cap below may lower it, for example to a costIntegral of 5000.
        Integer coin = new Double(inter * 100).intValue();
        if (coin > orderInfo.getCostIntegral()) {
            coin = orderInfo.getCostIntegral();
        }
        integralFragment.setIntegralData(orderInfo.getUserIntegral(), coin);
        // Asking for the fragment already shown only refreshes its data, with no transaction.
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!to.isAdded())    // 先判断是否被add过
            {
                transaction.hide(cashFragment).hide(integralFragment).hide(meTakeFragment).add(R.id.right, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(cashFragment).hide(meTakeFragment).hide(integralFragment).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {
        address.setOnClickListener(this);
        rlIntegral.setOnClickListener(this);
        rlCash.setOnClickListener(this);
        back.setOnClickListener(this);
        submitIndent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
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
                // isSelectedDevery flags a pickup item with no shop number; noSetAddress flags any
                // item that will be delivered.
                boolean isSelectedDevery = false;
                boolean noSetAddress = false;
                for (int i = 0; i < orderRequest.getCartList().size(); i++) {
                    if (orderRequest.getCartList().get(i).getDeliveryType() == 2) {
                        orderRequest.getCartList().get(i).setDeliveryType(2);
                        if (TextUtils.isEmpty(orderRequest.getCartList().get(i).getO2oShopNo())) {
                            isSelectedDevery = true;
                        }
                    } else {
                        // Any item not set to pickup is set to delivery here, so the request sent
                        // holds only types 1 and 2.
                        orderRequest.getCartList().get(i).setDeliveryType(1);
                        noSetAddress = true;
                    }

                }
                // Missing pickup shops are checked before the address, so the shop message wins
                // when both are missing.
                if (isSelectedDevery) {
                    CommonUtils.showToast(getApplicationContext(), R.string.please_select_2oshop);
                } else {
                    if (noSetAddress && -1 == selectedAddressId) {
                        CommonUtils.showToast(getApplicationContext(), R.string.please_set_address);
                        Intent intent = new Intent(this, IndentAddressActivity.class);
                        startActivity(intent);
                    } else {
                        // First attempt is sent without a password; the server may answer status
                        // 11 to ask for one.
                        submitOrder(null);
                    }
                }
                break;
            case R.id.rl_indent_main_address:
                Intent intent = new Intent(this, IndentAddressActivity.class);
                // Passes the current choice, -1 when none, to the address screen.
                intent.putExtra("selectedAddressId", selectedAddressId);
                startActivity(intent);
                break;
            case R.id.tv_tab_back:
                finish();
                break;
        }
    }

    private void submitOrder(String payPsw) {
        // Without a login nothing is sent; the user is taken to the login screen.
        if (!CommonUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            CommonUtils.showToast(getApplicationContext(), R.string.please_login);
        } else {
            loadingDialog.show();
            Map<String, String> orderParams = new HashMap<>();
            orderParams.put("token", BaseApplication.getInstance().token);
            orderRequest.setUseCash(useCash);
            orderRequest.setUseIntegral(useIntegral);
            if (!TextUtils.isEmpty(payPsw)) {
                // Only a digest of the password goes in the request; an empty password leaves any
                // earlier value on orderRequest as it is.
                orderRequest.setPayPassword(DigestUtils.getMessageDigest(payPsw.getBytes()));
            }
            // Set again because the address may have changed since the last loadOrderInfo.
            orderRequest.setAddressId(selectedAddressId);
            orderParams.put("jsonData", JSON.toJSONString(orderRequest));
            // The jfinalToken from the latest order info response is sent with the submission.
            orderParams.put("jfinalToken", orderInfo.getJfinalToken());
            new SubmitOrderTask(this).execute(submitUrl, orderParams);
        }
    }

    private void updatePayTotal() {
        // Example: 250 points give 2.5; with useCash 20 the deductions are 22.5, so freight 10
        // plus products 90 shows a payable amount of 77.5.
        Double useInterValue = CommonUtils.divide(new Double(useIntegral), 100.0);
        Double totalUseValue = CommonUtils.add(useInterValue, new Double(useCash));
        String totalPay = CommonUtils.priceFormat(CommonUtils.sub(CommonUtils.add(orderInfo.getTotalFreight(), orderInfo.getProductTotalCost()), totalUseValue));
        tvWillPay.setText("¥" + totalPay);
        // Both deductions are shown as negative amounts, even when they are zero.
        productIntegral.setText("— ¥" + CommonUtils.priceFormat(useInterValue));
        productCashPayment.setText("— ¥" + CommonUtils.priceFormat(useCash));
    }

    public void showPayPop(String total, String[] orderIds) {
        // A new popup is made on each call; when it is dismissed the screen opens the order list
        // with ORDER_STATUS -1 and closes itself.
        payPopup = new SelectPayWayPopup(this, total, orderIds);
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(IndentActivity.this, 1f);
                Intent intent = new Intent(IndentActivity.this, MyIndentActivity.class);
                intent.putExtra("ORDER_STATUS", -1);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        payPopup.showAtLocation((View) this.$(R.id.drawerlayout), Gravity.CENTER, 0, 0);
        // Dims the window to 0.6 while the popup is up; the dismiss listener sets it back to 1.
        CommonUtils.backgroundAlpha(IndentActivity.this, 0.6f);
    }

    /**
     * Unlike applyDefaultAddress, this also replaces defaultAddress, so the pickup selector later
     * gets the chosen address.
     */
    private void setAddress(DefaultAddressBean address) {
        nameTv.setText(address.getContact());
        phoneTv.setText(address.getMobile());
        topAddress.setText(address.getAddress());
        defaultAddress = address;
        selectedAddressId = address.getAddressId();
        linIndentTopAddress.setVisibility(View.VISIBLE);
        loadOrderInfo();
    }

    public void getCodeData(CartItem cart) {
        // Stored before the request so the follow-up delivery and pickup events act on this item.
        selectedCart = cart;
        try {
            // Object values are allowed because proNums is passed as the cart item returns it.
            Map<String, Object> orderParams = new HashMap<>();
            orderParams.put("token", BaseApplication.getInstance().token);
            orderParams.put("skuCode", cart.getSkuCode());
            orderParams.put("proNums", cart.getProNums());
            // Only the latest shop request is kept, so a fast second tap replaces the first.
            if (o2oShopTask != null) {
                o2oShopTask.cancel(true);
                o2oShopTask = null;
            }
            o2oShopTask = new O2oShopTask(this);
            o2oShopTask.execute(o2oShopUrl, orderParams);
        } catch (Exception e) {

        }

    }


    private void showOrderErrorDialog(String msg) {
        // Both callbacks finish, so any way out of this dialog leaves the screen.
        CommonUtils.showAlertDialogOneBtNoCancel(this, msg, getString(R.string.str_indent_ok), new CommonUtils.ConfirmCallback() {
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

    protected class OrderInfoTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public OrderInfoTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // A failed post leaves the empty string, which then fails in handleResult's parsing
            // and ends in the order_fail toast.
            String resultStr = "";
            try {
                resultStr = HttpUtil.postFormData(IndentActivity.this, (String) params[0], (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultStr;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            // Dismissed before any branch, so every outcome removes the loading dialog.
            loadingDialog.dismiss();
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    orderInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), OrderConfirmData.class);
                    // A type 2 order uses its first order detail as selectedCart, since no
                    // getCodeData call sets it.
                    if (2 == paramsInfo.getIndentType()) {
                        selectedCart = orderInfo.getOrderList().get(0).getOrderDetails().get(0);
                    }
                    refreshOrderView();
                } else {
                    // Any non-zero status shows the server message, and both buttons close the
                    // screen.
                    CommonUtils.showAlertDialogOneBtNoCancel(IndentActivity.this, jsonResult.getMsg(), getString(R.string.return_modify),
                            new CommonUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    IndentActivity.this.finish();
                                }

                                @Override
                                public void onCancel() {
                                    IndentActivity.this.finish();
                                }
                            }).show();
                    // This return skips the submitTask reset below.
                    return;
                }
            } catch (Exception e) {
                CommonUtils.showToast(getApplicationContext(), R.string.order_fail);
            }
            submitTask = null;
        }
    }

    protected class SubmitOrderTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SubmitOrderTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String resultStr = "";
            try {
                resultStr = HttpUtil.postFormData(context, (String) params[0], (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultStr;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            IndentActivity.this.loadingDialog.dismiss();
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // Status 0 goes straight to the success screen with payType 0 and the product plus
                // freight total, without the points and balance deductions.
                if ("0".equals(jsonResult.getStatus())) {
                    Intent intent = new Intent(IndentActivity.this,
                            PaySucceedAty.class);
                    intent.putExtra("payType", 0);
                    intent.putExtra("payTotal", "" + CommonUtils.add(Double.valueOf(orderInfo.getProductTotalCost()), Double.valueOf(orderInfo.getTotalFreight())));
                    startActivity(intent);
                    finish();
                } else if ("111".equals(jsonResult.getStatus())) {
                    // Status 111 needs online payment; a type 2 order has one id, while others
                    // split a comma list, for example "12,13" gives two ids and "12" gives one.
                    payInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), PayOrderInfo.class);
                    if (2 == paramsInfo.getIndentType()) {
                        showPayPop(payInfo.getOnlineTotalPay() + "", new String[]{payInfo.getOrderId()});
                    } else {
                        String[] orderIds;
                        if (payInfo.getOrderIds().contains(",")) {
                            orderIds = payInfo.getOrderIds().split(",");
                        } else {
                            orderIds = new String[1];
                            orderIds[0] = payInfo.getOrderIds();
                        }
                        showPayPop(payInfo.getOnlineTotalPay() + "", orderIds);
                    }
                } else if ("11".equals(jsonResult.getStatus())) {
                    // Status 11 asks for the payment password; the order is submitted again with
                    // the one entered.
                    payPwdDialog = new InputDialog(IndentActivity.this, getString(R.string.str_apply_pws), jsonResult.getMsg(), new InputDialog.InputListener() {
                        @Override
                        public void onConfirm(String content) {
                            payPwdDialog.dismiss();
                            submitOrder(content);
                        }

                        @Override
                        public void onConcel() {
                            payPwdDialog.dismiss();
                        }
                    });
                    payPwdDialog.show();
                } else if ("35".equals(jsonResult.getStatus())) {
                    // Statuses 35 and 34 both show the server message in a dialog that closes the
                    // screen.
                    showOrderErrorDialog(jsonResult.getMsg());
                } else if ("34".equals(jsonResult.getStatus())) {
                    showOrderErrorDialog(jsonResult.getMsg());
                } else if ("10".equals(jsonResult.getStatus())) {
                    // Status 10 data is parsed as a list of out-of-stock products, shown in a list
                    // dialog whose buttons both finish.
                    List<OverStockProductInfo> data = JSONArray.parseArray(jsonResult.getData().toString(), OverStockProductInfo.class);
                    NoStockAdapter adapter = new NoStockAdapter(IndentActivity.this, data);
                    ListConfirmDialog dialog = new ListConfirmDialog(IndentActivity.this,
                            getString(R.string.those_good_no_stock), adapter, getString(R.string.return_modify),
                            new ListConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }

                                @Override
                                public void onConcel() {
                                    finish();
                                }
                            });
                    dialog.show();
                } else {
                    // Other statuses only show the message, so the user stays on the screen and
                    // can submit again.
                    CommonUtils.showToast(context, jsonResult.getMsg());
                }
            } catch (Exception e) {
                // A parse failure, including an empty response, shows the generic commit failure
                // toast.
                CommonUtils.showToast(context, R.string.commit_fail);
            }
        }
    }

    /**
     * Loads the default address. The loading dialog is left up here because loadOrderInfo follows;
     * a parse error dismisses it and shows the order failure dialog.
     */
    protected class DefaultAddressTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public DefaultAddressTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String resultStr = "";
            try {
                resultStr = HttpUtil.postFormData(IndentActivity.this, (String) params[0], (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultStr;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // A non-zero status only shows the message; applyDefaultAddress is not reached, so
                // no order info request starts from here.
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(context, jsonResult.getMsg());
                } else {
                    // The data is converted through a JSON string so the generic result payload
                    // becomes a typed bean.
                    defaultAddress = JSON.parseObject(JSON.toJSONString(jsonResult.getData()),
                            DefaultAddressBean.class);
                    applyDefaultAddress();
                }
            } catch (Exception e) {
                loadingDialog.dismiss();
                refreshOrderView();
            }
        }
    }

    protected class O2oShopTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public O2oShopTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String resultStr = "";
            try {
                resultStr = HttpUtil.postFormData(context, (String) params[0], (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultStr;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // A non-zero status shows the message and returns before the o2oShopTask reset.
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(context, jsonResult.getMsg());
                    return;
                } else {
                    // The shop list is replaced as a whole, then the selector opens with it.
                    o2oShops = JSON.parseArray(JSON.toJSONString(jsonResult.getData()), IndentO2OShop.class);
                    showO2oShopSelector();
                }
            } catch (Exception e) {
                CommonUtils.showToast(getApplicationContext(), R.string.get_o2o_shop_fail);
            }
            o2oShopTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        {
            // Back first closes an open drawer; only a second press leaves the screen.
            if (drawerlayout.isDrawerOpen(right)) {
                drawerlayout.closeDrawer(right);
            } else {
                super.onBackPressed();
            }
        }
    }
}
