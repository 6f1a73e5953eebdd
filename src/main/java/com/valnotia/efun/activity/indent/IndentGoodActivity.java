/*
 * Runs an order-confirmation screen: it fetches the user's default delivery address, then asks the
 * server to price the order, shows the result, and submits the order with any points and cash the
 * user chose to apply. The requests are WeakAsyncTask subclasses whose handleResult methods fill
 * shared fields such as addressId, orderInfo, orderItem and submitRequest. The price display, the
 * drawer panels and submission all read orderInfo, so the order data must have loaded first. A
 * right-side drawer holds three fragments for points, cash and pickup-store choice. Their choices
 * come back as EventBus messages handled in onMainEventBus, which updates the totals or reloads
 * the order, and the submit result branches on the server status.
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
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.utils.StringUtils;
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

public class IndentGoodActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Drawer that slides in the points, cash and store-picker panels; onCreate locks it closed, so
     * it opens only through openDrawer calls in this class.
     */
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    /**
     * Container of the drawer; all three fragments are added into R.id.right, and
     * closeDrawer/isDrawerOpen take this view to target that drawer.
     */
    @BindView(R.id.right)
    LinearLayout right;
    /**
     * Panel for choosing how many points to apply; switchContent passes it the user's points and
     * the cap for this order before showing it.
     */
    private IndentIntegralFragment integralFragment;
    private IndentMeTakeFragment meTakeFragment;
    private IndentCashFragment cashFragment;

    /**
     * Fragment currently shown in the drawer; it starts null, so the first switchContent call
     * always runs a transaction.
     */
    private Fragment currentFragment = null;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;

    //确认订单列表数据
    @BindView(R.id.lv_indentaffirm_data)
    ListView listView;
    @BindView(R.id.tv_tab_title)
    TextView title;
    //头部地址信息
    @BindView(R.id.tv_indent_top_name)
    TextView nameTv;
    @BindView(R.id.tv_indent_top_phone)
    TextView phoneTv;
    @BindView(R.id.tv_indent_top_address)
    TextView topAddress;

    //我想提前使用的积分数量
    @BindView(R.id.tv_indentaffirm_totalmony)
    TextView userIntegral;
    @BindView(R.id.tv_indentaffirm_prices)
    TextView productTotalCost;
    @BindView(R.id.tv_indentaffirm_freight)
    TextView productFreight;
    @BindView(R.id.tv_indentaffirm_cashpayment)
    TextView productCashPayment;
    @BindView(R.id.tv_indentaffirm_integraldeduction)
    TextView productIntegral;
    @BindView(R.id.tv_indentaffirm_totalcash)
    TextView userCash;//用户现金
    @BindView(R.id.rl_integral)
    View rlIntegral;
    @BindView(R.id.rl_indent_cash)
    View rlCash;
    @BindView(R.id.tv_indent_willpay)
    TextView tvWillPay;
    @BindView(R.id.lin_indent_top_address)
    LinearLayout linIndentTopAddress;
    @BindView(R.id.tv_indentaffirm_isindent)
    TextView tvIsUserIndentInter;

    @BindView(R.id.tv_tab_back)
    TextView back;
    @BindView(R.id.btn_cash_submit)
    Button submitIndent;
    @BindView(R.id.rl_indent_main_address)
    View address;

    @BindView(R.id.tv_cash_num_txt)
    TextView tvCashText;

    /**
     * Pending store-list request; getCodeData cancels it before starting a new one, so only the
     * latest list reaches showO2oShopPicker.
     */
    O2oShopTask o2oShopTask;
    /**
     * Pending order-pricing request; both request methods cancel it before starting another, so an
     * older response cannot overwrite orderInfo after a reload.
     */
    private OrderInfoTask orderTask;

    private ShopOrderAdapter orderListAdapter;
    /**
     * Server-priced order from the last successful pricing request; updateCashView,
     * updateIntegralView, updatePayAmount, switchContent and submitPayment all dereference it.
     */
    private OrderConfirmData orderInfo;
    private PayOrderInfo payResult;//返回的需要付款的订单ID和金额
    private InputDialog payPwdDialog;
    /**
     * Body of the submit request, serialized whole as jsonData; each pricing request rebuilds it
     * from paramsInfo, and submitPayment adds the chosen points, cash and password digest.
     */
    private OrderSubmitParams2 submitRequest;

    private DefaultAddressBean defaultAddress;//默认地址
    /**
     * Order parameters passed in through the Intent; event handlers change its delivery type and
     * pickup info, and every reload reads them from here.
     */
    private IndentParamsInfo paramsInfo;
    /**
     * First detail line of the first order from the pricing response, or the item handed to
     * getCodeData; store-choice and delivery-type events write into it.
     */
    CartItem orderItem;//用于选择自生门店

    /**
     * Endpoints are built from AppConfig.getServer() when the activity is created; the "EfunNine"
     * ones are used when the indent type is 3 and the "Sku" ones otherwise.
     */
    private String submitFromSkuUrl = AppConfig.getServer() + "order/submitFromSku";
    private String submitFromEfunNineUrl = AppConfig.getServer() + "order/submitFromEfunNine";
    /**
     * -1 means no delivery address is known yet; submission with delivery type 1 is blocked while
     * it stays -1.
     */
    private int addressId = -1;

    private String orderFromSkuUrl = AppConfig.getServer() + "order/orderFromSku";
    private String orderFromEfunNineUrl = AppConfig.getServer() + "order/orderFromEfunNine";
    private String defaultAddressUrl = AppConfig.getServer() + "recAddress/defaultRecAddress";
    /**
     * Points the user chose to apply; 100 points count as one unit of money in updatePayAmount and
     * switchContent.
     */
    private Integer usedIntegral = 0;
    private Double usedCash = 0.0d;
    private String o2oShopUrl = AppConfig.getServer() + "order/o2oShopSelect";//订单门店选择url

    /**
     * Stores returned for pickup; replaced on each successful store-list response and handed to
     * meTakeFragment.
     */
    private List<IndentO2OShop> o2oShops = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indentaffirm);
        EventBus.getDefault().register(this);
        try {
            // A missing or wrongly typed extra is swallowed here, leaving paramsInfo null;
            // loadIndentData and the event handlers dereference it without a check.
            paramsInfo = (IndentParamsInfo) this.getIntent().getSerializableExtra("paramsInfo");
        } catch (Exception e) {
        }
        // Built now so that onClick and the delivery-type event have a request object before the
        // first pricing response arrives.
        submitRequest = new OrderSubmitParams2();
        title.setText("确认订单");

        // All three fragments are added at once into the same container; switchContent later hides
        // the other two and shows the one needed.
        integralFragment = new IndentIntegralFragment();
        meTakeFragment = new IndentMeTakeFragment();
        cashFragment = new IndentCashFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.right, integralFragment);
        fragmentTransaction.add(R.id.right, meTakeFragment);
        fragmentTransaction.add(R.id.right, cashFragment);
        fragmentTransaction.commit();
        // Locked closed so a swipe cannot open the drawer before orderInfo exists; it is opened
        // only by code.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Order data is requested only after this call returns, from applyDefaultAddress, so
        // addressId is already set when there is a default. On a non-zero status or an
        // unreadable response the order data is still requested, with addressId -1.
        loadDefaultAddress();
    }

    private void loadDefaultAddress() {
        // The loading dialog stays up until OrderInfoTask dismisses it, since this request always
        // leads on to the pricing request.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        new DefaultAddressTask(this).execute(defaultAddressUrl, params);
    }

    private void loadIndentData() {
        loadingDialog.show();
        // Indent type 3 prices an existing order by its efun order id; every other type prices the
        // SKU and quantity directly.
        if (3 == paramsInfo.getIndentType()) {
            requestOrderFromEfunNine();
        } else {
            requestOrderFromSku();
        }
    }

    /**
     * Asks the server to price an order identified by efunOrderId; skuCode, proNums and
     * orderShopId go only into submitRequest, not into this request's parameters.
     */
    private void requestOrderFromEfunNine() {
        Map<String, Object> params = new HashMap<>();
        params.put("efunOrderId", paramsInfo.getEfunOrderId());
        params.put("token", BaseApplication.getInstance().token);
        // Rebuilding the request here drops any delivery or pickup values set on the old object,
        // so paramsInfo stays the single source for them.
        submitRequest = new OrderSubmitParams2();
        submitRequest.setEfunOrderId(paramsInfo.getEfunOrderId());
        // Type 1 sends addressId, which is -1 when no address is known; type 2 sends the chosen
        // store as JSON only once one is set. Any other type sends no deliveryType at all.
        if (1 == paramsInfo.getDeliveryType()) {
            submitRequest.setDeliveryType(1);
            params.put("deliveryType", paramsInfo.getDeliveryType());
            params.put("addressId", addressId);
        } else if (2 == paramsInfo.getDeliveryType()) {
            submitRequest.setDeliveryType(2);
            params.put("deliveryType", paramsInfo.getDeliveryType());
            if (paramsInfo.getPickUpinfo() != null) {
                params.put("pickUpInfo", JSON.toJSONString(paramsInfo.getPickUpinfo()));
                submitRequest.setPickUpinfo(paramsInfo.getPickUpinfo());
            }
        }
        submitRequest.setOrderShopId(paramsInfo.getOrderShopId());
        submitRequest.setProNums(paramsInfo.getProNums());
        submitRequest.setSkuCode(paramsInfo.getSkuCode());
        // A still-pending pricing request is cancelled so that only the response to the latest
        // parameters updates orderInfo.
        if (orderTask != null) {
            orderTask.cancel(true);
            orderTask = null;
        }
        orderTask = new OrderInfoTask(this);
        orderTask.execute(orderFromEfunNineUrl, params);
    }

    /**
     * Same flow as the efun variant, but the SKU, quantity and, when not blank, the shop id travel
     * as request parameters.
     */
    private void requestOrderFromSku() {
        Map<String, Object> params = new HashMap<>();
        // A blank orderShopId is left out of the request rather than sent empty, though it is
        // still copied into submitRequest below.
        if (!StringUtils.isBlank(paramsInfo.getOrderShopId()))
            params.put("orderShopId", paramsInfo.getOrderShopId());
        params.put("token", BaseApplication.getInstance().token);
        params.put("skuCode", paramsInfo.getSkuCode());
        params.put("proNums", paramsInfo.getProNums());
        submitRequest = new OrderSubmitParams2();
        // Type 1 sends the address and type 2 the pickup store, the same rule as in
        // requestOrderFromEfunNine.
        if (1 == paramsInfo.getDeliveryType()) {
            submitRequest.setDeliveryType(1);
            params.put("deliveryType", paramsInfo.getDeliveryType());
            params.put("addressId", addressId);
        } else if (2 == paramsInfo.getDeliveryType()) {
            submitRequest.setDeliveryType(2);
            params.put("deliveryType", paramsInfo.getDeliveryType());
            if (paramsInfo.getPickUpinfo() != null) {
                params.put("pickUpInfo", JSON.toJSONString(paramsInfo.getPickUpinfo()));
                submitRequest.setPickUpinfo(paramsInfo.getPickUpinfo());
            }
        }
        submitRequest.setOrderShopId(paramsInfo.getOrderShopId());
        submitRequest.setProNums(paramsInfo.getProNums());
        submitRequest.setSkuCode(paramsInfo.getSkuCode());
        if (orderTask != null) {
            orderTask.cancel(true);
            orderTask = null;
        }
        orderTask = new OrderInfoTask(this);
        orderTask.execute(orderFromSkuUrl, params);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Each of these views routes to onClick, which tells them apart by view id.
        address.setOnClickListener(this);
        rlIntegral.setOnClickListener(this);
        rlCash.setOnClickListener(this);
        back.setOnClickListener(this);
        submitIndent.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread, so each case may update views and the drawer directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            // Only closes the drawer, leaving totals and order data unchanged.
            case 135:
                drawerlayout.closeDrawer(right);
                break;
            case 133://确定抵扣的现金
                try {
                    // Any parse failure, including a null data field, resets the cash to 0 rather
                    // than keeping the previous amount.
                    usedCash = Double.parseDouble(messageEvent.data.toString());
                } catch (Exception e) {//数据转换异常
                    usedCash = 0d;
                }
                // The label is refreshed before the total so both reflect the new amount;
                // updatePayAmount then subtracts it.
                updateCashView();

                drawerlayout.closeDrawer(right);
                updatePayAmount();
                break;
            case 134://确定抵扣的积分
                try {
                    // As with cash, a bad value resets the points to 0.
                    usedIntegral = Integer.parseInt(messageEvent.data.toString());
                } catch (Exception e) {//数据转换异常
                    usedIntegral = 0;
                }
                updateIntegralView();
                drawerlayout.closeDrawer(right);

                updatePayAmount();
                break;
            case 136://选择门店后返回的所选门店数据
                // The store is copied into paramsInfo so the reload below sends it as pickUpInfo,
                // and into orderItem so the list row shows it at once.
                PickUpInfo pickUpInfo = (PickUpInfo) messageEvent.data;
                paramsInfo.setPickUpinfo(pickUpInfo);
                // orderItem must already be set, either by a pricing response or by getCodeData.
                orderItem.setPickUpinfo(pickUpInfo);
                orderItem.setPickUpMobile(pickUpInfo.getPickUpMobile());
                orderItem.setPickUpName(pickUpInfo.getPickUpName());
                orderItem.setO2oShopId(pickUpInfo.getO2oShopId());
                orderItem.setO2oShopName(pickUpInfo.getO2oShopName());
                orderItem.setO2oShopNo(pickUpInfo.getO2oShopNo());
                orderItem.setO2oShopAddress(pickUpInfo.getO2oShopAddress());
                if (orderListAdapter != null) {
                    orderListAdapter.notifyDataSetChanged();
                }

                drawerlayout.closeDrawer(right);
                // Reprices the order with the chosen store.
                loadIndentData();
                break;
            case 137://普通or门店配送 select
                // The type is written into the request, the params and the visible item so that a
                // later submit or reload agrees with what the list shows.
                Integer deliveryType = (Integer) messageEvent.data;
                submitRequest.setDeliveryType(deliveryType);
                paramsInfo.setDeliveryType(deliveryType);
                orderItem.setDeliveryType(deliveryType);
                orderListAdapter.notifyDataSetChanged();
                // Row content changes with the delivery type, so the list height is measured
                // again.
                ListViewHeightUtils.setListViewHeightBasedOnChildren(listView);
                // Only type 1 with a known address reprices at once; type 2 waits until a store
                // arrives through event 136, which then reloads.
                if (1 == deliveryType) {
                    if (-1 != addressId)
                        loadIndentData();//重新加载订单申请送货信息
                }
                break;
            case 138://打开选择自生门店列表页面，更新列表数据
                // The item whose pickup store is being chosen.
                CartItem item = (CartItem) messageEvent.data;//获取需要购买gbq的商品信息
                ListViewHeightUtils.setListViewHeightBasedOnChildren(listView);
                // getCodeData records this item as orderItem, so the later store-chosen event
                // updates the same row.
                getCodeData(item);//调用接口获取该商品可以进行自提的门店列表
                break;
            case 141:
                finish();
                break;
            case 140:
                // Switching to a newly chosen address goes through updateAddress, which also
                // reprices.
                updateAddress((DefaultAddressBean) messageEvent.data);
                break;
        }
    }

    /**
     * @title 更新确认订单页面的地址
     */
    private void updateAddress(DefaultAddressBean defaultAddress) {
        // The new address replaces both what is shown and addressId, so the next pricing request
        // and submit use it.
        nameTv.setText(defaultAddress.getContact());
        phoneTv.setText(defaultAddress.getMobile());
        topAddress.setText(defaultAddress.getAddress());
        this.defaultAddress = defaultAddress;
        addressId = defaultAddress.getAddressId();
        linIndentTopAddress.setVisibility(View.VISIBLE);
        // Choosing an address switches to delivery type 1 unless pickup (2) is already selected.
        if (2 != paramsInfo.getDeliveryType()) {
            paramsInfo.setDeliveryType(1);
        }
        loadIndentData();
    }

    /**
     * With no order data it offers only to leave, since both buttons finish the activity;
     * otherwise it fills the list and totals and then applies any points and cash already chosen.
     */
    private void showOrderInfo() {
        if (orderInfo == null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
            CommonUtils.showAlertDialogNoTouchCancel(this, getString(R.string.order_fail), getString(R.string.str_indent_ok), getString(R.string.str_register_dialog_cancel), onClickListener, onClickListener);
        } else {
            orderListAdapter = new ShopOrderAdapter(orderInfo.getOrderList(), this);
            listView.setAdapter(orderListAdapter);
            // The height is set from the children after the adapter changes, so every row is
            // shown.
            ListViewHeightUtils.setListViewHeightBasedOnChildren(listView);
            userIntegral.setText("共" + orderInfo.getUserIntegral() + ",本单可用" + orderInfo.getCostIntegral());
            userCash.setText("共" + orderInfo.getUserCash());
            productTotalCost.setText("¥" + orderInfo.getProductTotalCost());
            productFreight.setText("¥" + orderInfo.getTotalFreight());
            // Initial total is freight plus product cost; updatePayAmount below then takes off
            // points and cash.
            tvWillPay.setText("¥" + CommonUtils.add(Double.valueOf(orderInfo.getTotalFreight()), Double.valueOf(orderInfo.getProductTotalCost())));
            updateCashView();
            updateIntegralView();
            updatePayAmount();
        }
    }

    /**
     * Shows the used amount once any cash is applied; otherwise the user's cash and, as this
     * order's limit, the product cost alone, freight not included.
     */
    private void updateCashView() {
        if (usedCash > 0d) {
            userCash.setText("已经使用" + usedCash);
            tvCashText.setText("已使用");
        } else {
            //我的现金总额
            userCash.setText("共" + CommonUtils.priceFormat(Double.valueOf(orderInfo.getUserCash())) + ",本单可用" + CommonUtils.priceFormat(Double.valueOf(orderInfo.getProductTotalCost())));
            tvCashText.setText("未使用");
        }
    }

    /**
     * @title 显示积分兑换的金额、展示积分使用情况
     */
    private void updateIntegralView() {
        // Shows the points used once any are applied; otherwise the user's total and this order's
        // allowance costIntegral.
        if (usedIntegral > 0) {
            tvIsUserIndentInter.setText("已使用");
            userIntegral.setText("已经使用" + usedIntegral);
        } else {
            userIntegral.setText("共" + orderInfo.getUserIntegral() + ",本单可用" + orderInfo.getCostIntegral());
            tvIsUserIndentInter.setText("未使用");
        }
    }

    /**
     * Reached only after a successful address response; the data may still lack an address, in
     * which case addressId stays -1 and the header stays as it was.
     */
    private void applyDefaultAddress() {
        if (defaultAddress != null) {
            addressId = defaultAddress.getAddressId();
            nameTv.setText(defaultAddress.getContact());
            phoneTv.setText(defaultAddress.getMobile());
            topAddress.setText(defaultAddress.getAddress());
            linIndentTopAddress.setVisibility(View.VISIBLE);
        }
        // Pricing is requested whether or not an address was found.
        loadIndentData();
    }

    /**
     * Gives the picker the fetched store list and the default address before it is shown, then
     * opens the drawer on it.
     */
    private void showO2oShopPicker() {
        meTakeFragment.setO2OCodeCityData(o2oShops);
        meTakeFragment.setDefaultAddress(defaultAddress);
        meTakeFragment.refreshView();
        // switchContent reads orderInfo, so the picker is opened only after pricing has loaded.
        switchContent(meTakeFragment);
        drawerlayout.openDrawer(right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Before showing a panel, switchContent recomputes the limit left after the other kind
            // of deduction, so the two together cannot exceed the total.
            case R.id.rl_integral:
                switchContent(integralFragment);
                drawerlayout.openDrawer(right);
                break;
            case R.id.rl_indent_cash:
                switchContent(cashFragment);
                drawerlayout.openDrawer(right);
                break;
            case R.id.btn_cash_submit:
                // Any delivery type other than pickup (2) is submitted as type 1, which needs a
                // known address.
                if (2 != submitRequest.getDeliveryType()) {
                    submitRequest.setDeliveryType(1);
                    if (-1 != addressId) {//选择了有效的地址
                        submitRequest.setAddressId(addressId);
                    } else {//还未选择收货地址
                        CommonUtils.showToast(getApplicationContext(), R.string.please_set_address);
                        Intent intent = new Intent(this, IndentAddressActivity.class);
                        startActivity(intent);
                        // This break leaves the switch, so nothing is submitted; the user is sent
                        // to pick an address, which comes back as event 140.
                        break;
                    }
                }
                // The first attempt carries no password; a status 11 response asks for one and
                // calls this again.
                submitPayment(null);
                break;
            case R.id.rl_indent_main_address: //修改或者设置地址
                Intent intent = new Intent(this, IndentAddressActivity.class);
                // The current addressId, or -1 when none is set, is passed so the address page can
                // mark the selected entry.
                intent.putExtra("selectedAddressId", addressId);
                startActivity(intent);
                break;
            case R.id.tv_tab_back:
                finish();
                break;
        }
    }

    /**
     * 提交订单
     */
    private void submitPayment(String payPassword) {
        // A logged-out user is sent to login and nothing is submitted.
        if (!CommonUtils.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            CommonUtils.showToast(getApplicationContext(), R.string.please_login);
            return;
        }
        loadingDialog.show();
        // Points and cash are copied in at submit time, so the latest drawer choices are the ones
        // sent.
        submitRequest.setUsedCash(usedCash);
        submitRequest.setUsedIntegral(usedIntegral);
        // The password travels only as a digest of its platform-default bytes; an empty or null
        // password leaves any earlier digest in the request unchanged.
        if (!TextUtils.isEmpty(payPassword)) {//有支付密码时提交其摘要
            submitRequest.setPayPassword(DigestUtils.getMessageDigest(payPassword.getBytes()));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("jsonData", JSON.toJSONString(submitRequest));
        // The token comes from the pricing response, so submission needs orderInfo to be loaded.
        params.put("jfinalToken", orderInfo.getJfinalToken());
        // The indent type picks the endpoint matching the one used for pricing.
        if (3 == paramsInfo.getIndentType()) {
            new SubmitOrderTask(this).execute(submitFromEfunNineUrl, params);
        } else {
            new SubmitOrderTask(this).execute(submitFromSkuUrl, params);
        }
    }

    /**
     * @title 更新订单中需要付款的金额
     */
    private void updatePayAmount() {
        // Points are turned into money at 100 points per unit.
        Double jfPrice = CommonUtils.divide(new Double(usedIntegral), 100d);
        Double withDraw = CommonUtils.add(jfPrice, new Double(usedCash));//积分和现金抵扣的总值。
        Double totalPays = CommonUtils.add(orderInfo.getTotalFreight(), orderInfo.getProductTotalCost());
        String currPay = CommonUtils.priceFormat(CommonUtils.sub(totalPays, withDraw));
        tvWillPay.setText("¥" + currPay);
        // Both deduction lines are shown as negatives beneath the total.
        productIntegral.setText("— ¥" + CommonUtils.priceFormat(jfPrice));
        productCashPayment.setText("— ¥" + CommonUtils.priceFormat(usedCash));
    }

    /**
     * Shows the payment-method popup for the given amount and order ids, centred over the screen
     * with the background dimmed to 0.6.
     */
    public void showPayPop(String totalAmount, String[] orderId) {
        SelectPayWayPopup window = new SelectPayWayPopup(this, totalAmount, orderId);
        // However the popup closes, the user lands on the order list with ORDER_STATUS -1 and this
        // screen finishes.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Intent intent = new Intent(IndentGoodActivity.this,MyIndentActivity.class);
                intent.putExtra("ORDER_STATUS",-1);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        window.showAtLocation((View) $(R.id.drawerlayout), Gravity.CENTER, 0, 0);
        CommonUtils.backgroundAlpha(IndentGoodActivity.this, 0.6f);
    }

    /**
     * Posts the pricing request on a background thread and applies the response on the UI side.
     */
    protected class OrderInfoTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public OrderInfoTask(Context t) {
            super(t);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // Starts empty so any network failure returns "", which handleResult then cannot parse
            // and reaches its catch block.
            String responseContent = "";
            try {
                responseContent = HttpUtil.postFormData(IndentGoodActivity.this, (String) params[0], (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseContent;
        }

        @Override
        protected void handleResult(Context mActivity, String result) {
            // One listener finishes the activity from either button of the failure dialog.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
            super.handleResult(mActivity, result);
            try {
                // Dismissed first so the dialog closes on every outcome, including a parse
                // failure.
                loadingDialog.dismiss();
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    orderInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), OrderConfirmData.class);
                    // A missing order or an empty order list counts as failure and offers only to
                    // leave.
                    if (orderInfo == null || orderInfo.getOrderList() == null || orderInfo.getOrderList().size() <= 0) {
                        CommonUtils.showAlertDialogNoTouchCancel(IndentGoodActivity.this, getString(R.string.order_fail), getString(R.string.str_indent_ok), getString(R.string.str_register_dialog_cancel), onClickListener, onClickListener);
                    } else {
                        // Only the first detail of the first order is kept as orderItem, the row
                        // the store and delivery events update.
                        orderItem = orderInfo.getOrderList().get(0).getOrderDetails().get(0);
                        showOrderInfo();
                    }
                } else {
                    // Any non-zero status shows the server's message, and both buttons close the
                    // screen.
                    CommonUtils.showAlertDialogOneBtNoCancel(IndentGoodActivity.this, jsonResult.getMsg(), getString(R.string.return_modify), new CommonUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
                    return;
                }
            } catch (Exception e) {
                CommonUtils.showToast(getApplicationContext(), R.string.order_fail);
            }
            orderTask = null;
        }
    }

    /**
     * Posts the order submission and routes the result by server status.
     */
    protected class SubmitOrderTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SubmitOrderTask(Context t) {
            super(t);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String responseContent = "";
            try {
                responseContent = HttpUtil.postFormData(context, params[0].toString(), (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseContent;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            // Dismissed before parsing so every outcome, including exceptions, closes the loading
            // dialog.
            loadingDialog.dismiss();
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // Status 0 means nothing is left to pay online; the success page gets payType 0
                // and the full product cost plus freight as payTotal.
                if ("0".equals(jsonResult.getStatus())) {
                    Intent intent = new Intent(IndentGoodActivity.this, PaySucceedAty.class);
                    intent.putExtra("payType", 0);
                    intent.putExtra("payTotal", CommonUtils.add(Double.valueOf(orderInfo.getProductTotalCost()), Double.valueOf(orderInfo.getTotalFreight())) + "");
                    startActivity(intent);
                    finish();
                } else if ("111".equals(jsonResult.getStatus())) {//返回的结果进入到支付方式选择页面。
                    // The response names one order and its online total, which go to the
                    // payment-method popup.
                    payResult = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), PayOrderInfo.class);
                    if(2 == paramsInfo.getIndentType()){
                        showPayPop("" + payResult.getOnlineTotalPay(),new String[]{ payResult.getOrderId() });
                    }else {
                        showPayPop(payResult.getOnlineTotalPay() + "", new String[]{ payResult.getOrderId() });
                    }
                } else if("11".equals(jsonResult.getStatus())){
                    // Status 11 asks for the payment password; the payment is submitted again
                    // with the one entered.
                    payPwdDialog = new InputDialog(IndentGoodActivity.this, getString(R.string.str_apply_pws), jsonResult.getMsg(), new InputDialog.InputListener() {
                        @Override
                        public void onConfirm(String content) {
                            payPwdDialog.dismiss();
                            submitPayment(content);
                        }

                        @Override
                        public void onConcel() {
                            payPwdDialog.dismiss();
                        }
                    });
                    payPwdDialog.show();
                } else if ("35".equals(jsonResult.getStatus())) {
                    // Statuses 35 and 34 both show the server's message in a dialog that closes
                    // the screen.
                    showErrorDialog(jsonResult.getMsg());
                } else if ("34".equals(jsonResult.getStatus())) {
                    showErrorDialog(jsonResult.getMsg());
                } else if ("99".equals(jsonResult.getStatus())) {//部分商品库存不足
                    List<OverStockProductInfo> overStockInfos = new ArrayList<>();
                    OverStockProductInfo info = JSON.parseObject(jsonResult.getData().toString(),
                            OverStockProductInfo.class);
                    if (info != null) {
                        overStockInfos.add(info);
                    }
                    // Either button of the stock dialog closes the screen so the order can be
                    // changed elsewhere.
                    NoStockAdapter overStockAdapter = new NoStockAdapter(IndentGoodActivity.this, overStockInfos);
                    ListConfirmDialog confirmDialog = new ListConfirmDialog(IndentGoodActivity.this,
                            getString(R.string.those_good_no_stock),
                            overStockAdapter, getString(R.string.return_modify), new ListConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onConcel() {
                            finish();
                        }
                    });
                    confirmDialog.show();
                } else {
                    // Any other status only shows the server's message and leaves the screen open
                    // for another try.
                    CommonUtils.showToast(context, jsonResult.getMsg());
                }
            } catch (Exception e) {
                // An empty or unparseable response ends here.
                CommonUtils.showToast(context, R.string.commit_fail);
            }
        }
    }

    /**
     * Fetches the stores where the current item can be picked up and opens the picker with them.
     */
    protected class O2oShopTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public O2oShopTask(Context t) {
            super(t);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String responseContent = "";
            Object obj = params[0];
            try {
                responseContent = HttpUtil.postFormData(context, (String) obj, (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseContent;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // Status 0 replaces the whole store list; other statuses show the message and keep
                // the old list.
                if ("0".equals(jsonResult.getStatus())) {
                    o2oShops = JSON.parseArray(JSON.toJSONString(jsonResult.getData()), IndentO2OShop.class);
                    showO2oShopPicker();
                } else {
                    CommonUtils.showToast(context, jsonResult.getMsg());
                    return;
                }
            } catch (Exception e) {
                // A parse failure shows a store-load error and leaves the list as it was.
                CommonUtils.showToast(getApplicationContext(), R.string.get_o2o_shop_fail);
            }
            o2oShopTask = null;
        }
    }

    /**
     * Fetches the default delivery address; every outcome leads on to the pricing request.
     */
    protected class DefaultAddressTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public DefaultAddressTask(Context t) {
            super(t);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String rst = "";
            Object url = params[0];
            try {
                rst = HttpUtil.postFormData(IndentGoodActivity.this, (String) url, (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rst;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {//获取数据成功
                    // The address is stored before applyDefaultAddress reads it.
                    defaultAddress = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), DefaultAddressBean.class);
                    applyDefaultAddress();
                } else {//获取默认地址失败
                    CommonUtils.showToast(context, jsonResult.getMsg());
                    // Without an address, pricing still goes ahead, with addressId still -1.
                    loadIndentData();
                }
            } catch (Exception e) {
                loadIndentData();
            }
        }
    }

    /**
     * Records the item first so that a later store choice updates it, then cancels any pending
     * store request and starts a new one for this SKU and quantity.
     */
    public void getCodeData(CartItem item) {
        orderItem = item;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("token", BaseApplication.getInstance().token);
            params.put("skuCode", item.getSkuCode());
            params.put("proNums", item.getProNums());
            if (o2oShopTask != null) {
                o2oShopTask.cancel(true);
                o2oShopTask = null;
            }
            o2oShopTask = new O2oShopTask(this);
            o2oShopTask.execute(o2oShopUrl, params);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the server's message with one button; confirming or cancelling both finish the
     * activity.
     */
    private void showErrorDialog(String errorMsg) {
        CommonUtils.showAlertDialogOneBtNoCancel(this, errorMsg, getString(R.string.str_indent_ok), new CommonUtils.ConfirmCallback() {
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
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // shut.
        if (drawerlayout.isDrawerOpen(right)) {
            drawerlayout.closeDrawer(right);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Updates both deduction panels with their current limits, then shows the target fragment if
     * it is not already the current one.
     */
    public void switchContent(Fragment to) {//切换fragment
        // Example: cost 40 plus freight 10 is 50; with 500 points applied the cash panel may use
        // up to 50 − 5 = 45.
        Double total = CommonUtils.add(orderInfo.getProductTotalCost(), orderInfo.getTotalFreight());
        Double cashRemainder = CommonUtils.sub(total, CommonUtils.divide(new Double(usedIntegral), 100d));
        cashFragment.setData(orderInfo.getUserCash(), cashRemainder);

        // With 20 cash applied, 30 is left for points, that is 3000 points, cut down to
        // costIntegral when that is smaller.
        Double jfRemainder = CommonUtils.sub(total, usedCash);
        // Rounds to the nearest point, so a product such as 0.29 × 100 = 28.999… gives 29
        // points.
        Integer jfNum = (int) Math.round(jfRemainder * 100);
        if (jfNum > orderInfo.getCostIntegral()) {
            jfNum = orderInfo.getCostIntegral();
        }
        integralFragment.setIntegralData(orderInfo.getUserIntegral(), jfNum);

        // Nothing is committed when the target is already shown, but the panel data above is still
        // refreshed.
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Hides the other panels and adds or shows the target, so only one panel is visible in
            // the drawer.
            if (!to.isAdded()) {
                transaction.hide(cashFragment).hide(integralFragment).hide(meTakeFragment).add(R.id.right, to).commit();
            } else {
                transaction.hide(cashFragment).hide(meTakeFragment).hide(integralFragment).show(to).commit();
            }
        }
    }
}
