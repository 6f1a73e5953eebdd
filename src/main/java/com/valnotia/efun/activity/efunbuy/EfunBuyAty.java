/*
 * Shows an order preview and submits the order. onCreate reads the order identifiers from the
 * launching Intent and asks the server for a preview. Each successful reply is parsed into
 * orderPreInfo and drawn by showOrderInfo, which also recomputes payTotal and picks the starting
 * address. Address, cloud-store and coupon choices arrive as EventBus events; they update the
 * shared selection fields (addressId, cloudStoreNo, isCloudStore, couponId) and fetch the preview
 * again. Confirming checks the contact fields, asks the user to confirm the address in a dialog,
 * then posts the order and opens a success or payment screen depending on the returned status.
 */
package com.valnotia.efun.activity.efunbuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.pay.PaySucceedAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.DefaultAddressBean;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DigestUtils;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.views.AddressConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:处理订单预览信息
 */
public class EfunBuyAty extends BaseAty {

    @BindView(R.id.lin_main)
    LinearLayout linMain;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.bt_confirm)
    TextView btConfirm;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;
    @BindView(R.id.tv_delivery_way)
    TextView tvDeliveryWay;
    @BindView(R.id.lin_coupon)
    LinearLayout linCoupon;
    @BindView(R.id.lin_delivery_select)
    LinearLayout linDeliverySelect;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;

    @Override
    public void init() {
        // Default delivery text only; showOrderInfo replaces it with the delivery way worked out
        // from each preview.
        tvDeliveryWay.setText("快递");
    }

    @BindView(R.id.lv_shop_order)
    ListView lvShopOrder;
    @BindView(R.id.lin_indent_top_address)
    LinearLayout linIndentTopAddress;

    /**
     * Read from the Intent with a default of 0; the requests send it only when it is above 0.
     */
    private int count; //数量

    private String[] prizeOrderIds;//抽奖订单id
    private String[] lotteryOrderIds;//刮奖订单id
    private String skuCode;//商品编码
    private String shopId;//店铺id
    @BindView(R.id.lin_shipment)
    LinearLayout linShipment;
    @BindView(R.id.tv_coupon_canuse)
    TextView tvCouponCanuse;
    @BindView(R.id.tv_coupon_relief)
    TextView tvCouponRelief;
    @BindView(R.id.tv_goods_total)
    TextView tvGoodsTotal;
    @BindView(R.id.tv_freight_total)
    TextView tvFreightTotal;
    @BindView(R.id.lin_coupon_deduct)
    LinearLayout linCouponDeduct;
    @BindView(R.id.tv_coupon_deduct)
    TextView tvCouponDeduct;
    @BindView(R.id.tv_o2o_tips)
    TextView tvO2oTips;
    //是否从商品页面进入
    private boolean fromGoods;

    @BindView(R.id.tv_my_cash)
    TextView tvMyCash;
    @BindView(R.id.tv_credit_mine)
    TextView tvCreditMine;
    @BindView(R.id.tv_cash_mine)
    TextView tvCashMine;
    @BindView(R.id.tv_cash_deduct)
    TextView tvCashDeduct;
    @BindView(R.id.tv_credit_deduct)
    TextView tvCreditDeduct;
    @BindView(R.id.sw_use_integral)
    SwitchCompat swUseIntegral;
    @BindView(R.id.tv_use_integral)
    TextView tvUseIntegral;
    @BindView(R.id.sw_use_cash)
    SwitchCompat swUseCash;
    @BindView(R.id.tv_use_cash)
    TextView tvUseCash;
    /**
     * Set in showOrderInfo, reduced in applyDeductions, and passed formatted to PaySucceedAty when
     * submission returns status "0".
     */
    private double payTotal; //需要支付的总价（以元为单位）

    private OrderPreInfo orderPreInfo; //订单预加载信息

    private int useIntegral = 0; //用户积分抵扣数额
    private double useCash = 0.0; //用户现金抵扣数额

    /**
     * -1 means no address chosen. The requests send it only when isCloudStore is false and it is
     * not -1.
     */
    private int addressId = -1; //快递地址

    private String cloudStoreNo; //云店店铺no

    /**
     * Decides which destination the requests send: cloudStoreNo when true, addressId when false.
     */
    private boolean isCloudStore = false;//是否选择了云店

    /**
     * -1 means no coupon. It is replaced by the server's coupon id when that id is non-zero, or by
     * the id returned from the coupon screen.
     */
    private int couponId = -1; //优惠券Id
    @BindView(R.id.tv_ten_percent_prepay)
    TextView tvTenPercentPrepay;
    @BindView(R.id.tv_rebate_amount)
    TextView tvRebateAmount;
    /**
     * Defaults to 2 when the Intent has no "orderChannel" extra. It is sent with every preview
     * request.
     */
    private int orderChannel = 2;//下单方式
    private String shareId;//分享Id
    @BindView(R.id.lin_rebate_amount)
    LinearLayout linRebateAmount;
    //规则提示
    private String rebateTips;
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All extras are read before setContentView and before the first preview request, because
        // loadOrderPreInfo builds its request from these fields.
        orderChannel = getIntent().getIntExtra("orderChannel", 2);
        this.shareId = getIntent().getStringExtra("shareId");
        // A missing extra leaves the array null, and the requests then leave out the matching
        // order-id field.
        try {
            prizeOrderIds = getIntent().getStringArrayExtra("ORDER_IDS");
        } catch (Exception e) {
        }
        try {
            lotteryOrderIds = getIntent().getStringArrayExtra("ORDER_LOTTERY_IDS");
        } catch (Exception e) {
        }
        try {
            this.skuCode = getIntent().getStringExtra("skuCode");
        } catch (Exception e) {
        }
        try {
            shopId = getIntent().getStringExtra("ORDER_SHOP_ID");
        } catch (Exception e) {
        }
        // Picks the endpoints for both preview and submission, and which coupon count controls the
        // coupon row.
        fromGoods = getIntent().getBooleanExtra("efunGoodsCome", false);
        count = getIntent().getIntExtra("count", 0);

        setContentView(R.layout.aty_efun_buy_single);

        // Registered before the first load so that onMainEventBus receives the address,
        // cloud-store and coupon results.
        EventBus.getDefault().register(this);

        // The preview request and the rules request run independently; rebateTips stays null until
        // its reply arrives.
        loadOrderPreInfo();
        loadRebateTips();
    }


    /**
     * 展示订单信息
     */
    private void showOrderInfo() {
        boolean efunGoods = false;

        // A coupon id of 0 from the server leaves couponId at its current value, which is -1
        // unless a coupon was already chosen.
        if (orderPreInfo.getCouponId() != 0) {
            couponId = orderPreInfo.getCouponId();
        }
        tvGoodsTotal.setText("¥" + CommonUtils.priceFormat(orderPreInfo.getTotalOriginalAmount()));
        tvTenPercentPrepay.setText("¥-" + CommonUtils.priceFormat(orderPreInfo.getTotalOneDiscountAmount()));
        tvFreightTotal.setText("¥" + CommonUtils.priceFormat(orderPreInfo.getTotalFreight()));

        // Example: totalAmount 100, discountAmount 10, totalFreight 8 gives payTotal 100 - 10 + 8
        // = 98, before applyDeductions subtracts points and cash.
        payTotal = CommonUtils.add(CommonUtils.sub(orderPreInfo.getTotalAmount(), orderPreInfo.getDiscountAmount()), orderPreInfo.getTotalFreight());

        // The amount shown is the server's needPay. payTotal is the separately derived value
        // handed on after a successful submit.
        tvRealPay.setText("¥" + CommonUtils.priceFormat(orderPreInfo.getNeedPay()));
        tvMyIntegral.setText("共" + orderPreInfo.getIntegral());
        tvMyCash.setText("共" + CommonUtils.priceFormat(orderPreInfo.getCash()));

        tvCreditMine.setText("共" + orderPreInfo.getIntegral());

        tvCashMine.setText("共" + CommonUtils.priceFormat(orderPreInfo.getCash()));

        tvCashDeduct.setText("可用 ¥" + CommonUtils.priceFormat(orderPreInfo.getUseCash()));
        tvCreditDeduct.setText("可用 " + orderPreInfo.getUseIntegral() + "积分");
        tvCouponDeduct.setText("¥-" + CommonUtils.priceFormat(orderPreInfo.getDiscountAmount()));

        tvRebateAmount.setText("¥-" + CommonUtils.priceFormat(orderPreInfo.getRebateAmount()));

        // Shows the sum of the two server balances with a leading minus sign, without priceFormat.
        double balance = CommonUtils.add(orderPreInfo.getCanUseBalance(), orderPreInfo.getCanUseQuBi());
        tv_balance.setText("-" + balance);

        // Must run after payTotal is set above, because it subtracts from the current payTotal
        // rather than recomputing it.
        applyDeductions();

        //收货地址处理
        if (orderPreInfo.getRecAddress() != null) {
            // A server-side receiving address wins. Only its id is wrapped in an AddressListInfo
            // so the address picker can preselect it.
            linIndentTopAddress.setVisibility(View.VISIBLE);
            ShippingAddress shippingAddress = orderPreInfo.getRecAddress();
            tvAddressName.setText(shippingAddress.getContact());
            tvAddress.setText(shippingAddress.getFullAddress());
            tvAddressPhone.setText(shippingAddress.getMobile());
            addressId = shippingAddress.getAddressId();

            AddressListInfo addressListInfo = new AddressListInfo();
            selectedAddress = addressListInfo;
            addressListInfo.setId(addressId);
        } else if (orderPreInfo.getAddressList() != null && orderPreInfo.getAddressList().size() > 0) {
            linIndentTopAddress.setVisibility(View.VISIBLE);
            // With no receiving address, the first saved address becomes the default selection.
            AddressListInfo addressListInfo = orderPreInfo.getAddressList().get(0);
            selectedAddress = addressListInfo;
            tvAddressName.setText(addressListInfo.getContact());
            tvAddress.setText(addressListInfo.getProvince_name() + " " + addressListInfo.getCity_name() + " " + addressListInfo.getArea_name() + " " + (addressListInfo.getAddress()).trim());
            tvAddressPhone.setText(addressListInfo.getMobile());
            addressId = addressListInfo.getId();
        }

        //快递配送
        List<ExpressOrderInfo> shopExpressOrderList = new ArrayList<>();
        // Flags that record which express groups were present; they feed the delivery-way choice
        // below.
        boolean cloudStoreExpress_Bo = false, express_Bo = false;
        if (orderPreInfo.getCloudStoreExpress() != null && orderPreInfo.getCloudStoreExpress().size() > 0) {
            shopExpressOrderList.addAll(orderPreInfo.getCloudStoreExpress());
            cloudStoreExpress_Bo = true;
        }
        if (orderPreInfo.getExpress() != null && orderPreInfo.getExpress().size() > 0) {
            shopExpressOrderList.addAll(orderPreInfo.getExpress());
            express_Bo = true;
        }
        //云店
        if (orderPreInfo.getCloudStore() != null && orderPreInfo.getCloudStore().size() > 0) {
            shopExpressOrderList.addAll(orderPreInfo.getCloudStore());
            efunGoods = true;
        }
        // Example: cloud-store items together with any express group give the combined label;
        // cloud-store items alone give the pickup label; only cloud-store express gives the
        // collection label; otherwise express delivery.
        String deliveryWay = "快递配送"; //配送方式
        if (efunGoods) { //含有云店商品
            if (express_Bo || cloudStoreExpress_Bo) {
                deliveryWay = "代收+自提";
            } else {
                deliveryWay = "云店自提";
            }
        } else if (cloudStoreExpress_Bo) {
            deliveryWay = "云店代收";
        }
        // Direct purchases hide the shipment row and judge coupons by getCanUseCouponNumFoApp
        // instead of getCanUseCouponNum.
        if (fromGoods) { //直接购买商品
            linShipment.setVisibility(View.GONE);
            if (orderPreInfo.getCanUseCouponNumFoApp() > 0) {
                tvCouponCanuse.setText(orderPreInfo.getCanUseCouponNumFoApp() + "张可用");
                tvCouponCanuse.setBackgroundResource(R.drawable.shape_border_coupon);
                tvCouponRelief.setTextColor(ContextCompat.getColor(this, R.color.colorcc0000));
                tvCouponRelief.setText("¥-" + CommonUtils.priceFormat(orderPreInfo.getDiscountAmount()));
            } else {
                tvCouponCanuse.setBackgroundResource(R.color.white);
                tvCouponRelief.setTextColor(ContextCompat.getColor(this, R.color.colorAuxiliary));
                tvCouponRelief.setText("无可用");
            }
        } else {
            // 可用优惠券
            if ((int) orderPreInfo.getCanUseCouponNum() > 0) {
                // Same highlighting as the direct-purchase branch, but driven by the cart-order
                // coupon count, which is cast to int before comparing.
                tvCouponCanuse.setText(orderPreInfo.getCanUseCouponNum() + "张可用");
                tvCouponCanuse.setBackgroundResource(R.drawable.shape_border_coupon);
                tvCouponRelief.setTextColor(ContextCompat.getColor(this, R.color.colorcc0000));
                tvCouponRelief.setText("¥-" + CommonUtils.priceFormat(orderPreInfo.getDiscountAmount()));
            } else {
                tvCouponCanuse.setBackgroundResource(R.color.white);
                tvCouponRelief.setTextColor(ContextCompat.getColor(this, R.color.colorAuxiliary));
                tvCouponRelief.setText("无可用");
            }
        }
        tvDeliveryWay.setText(deliveryWay);
        // The adapter gets the merged list in a fixed order: cloud-store express, express, then
        // cloud-store items.
        OrderPreAdapter orderPreAdapter = new OrderPreAdapter(this, shopExpressOrderList, orderPreInfo.getCount(), fromGoods);
        lvShopOrder.setAdapter(orderPreAdapter);
        // Called after setAdapter, so the height is computed from the adapter's rows.
        ListViewHeightUtils.setListViewHeightBasedOnChildren(lvShopOrder);


    }

    //接收地址、云店和优惠券的选择结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        //事件分析
        switch (event.code) {
            // Event 140 carries a DefaultAddressBean. It switches back to address delivery, clears
            // both deductions and reloads the preview; applyDeductions then takes the server's
            // amounts.
            case 140:
                //地址返回
                DefaultAddressBean defaultAddressBean = (DefaultAddressBean) event.data;
                addressId = defaultAddressBean.getAddressId();
                linIndentTopAddress.setVisibility(View.VISIBLE);
                tvAddressName.setText(defaultAddressBean.getContact());
                tvAddress.setText((defaultAddressBean.getAddress()).trim());
                tvAddressPhone.setText(defaultAddressBean.getMobile());
                useIntegral = 0;
                useCash = 0;

                isCloudStore = false;
                loadOrderPreInfo();
                break;
            // Event 159 carries an O2oShopInfo and switches the order to cloud-store delivery.
            case 159:
                //选择云店
                O2oShopInfo shopInfo = (O2oShopInfo) event.data;
                cloudStoreNo = shopInfo.getNo();
                tvAddress.setText(shopInfo.getAddress().trim());
                // Expects the tag as "name,phone". Index 1 is read, so the tag must contain a
                // comma.
                String[] contacts = event.tag.split(",");
                linIndentTopAddress.setVisibility(View.VISIBLE);
                tvAddressPhone.setText(contacts[1]);
                tvAddressName.setText(contacts[0]);

                useIntegral = 0;
                useCash = 0;
                isCloudStore = true;
                loadOrderPreInfo();
                break;
            // Event 160 carries the coupon id as an int. The coupon request reloads the preview
            // only if the server accepts it.
            case 160:
                //优惠券设置返回
                applyCoupon((int) event.data);
                return;
        }

    }

    /**
     * Adopts the server's suggested cash and points. Points count at 100 per yuan. Example: 250
     * points and 3.0 cash deduct 2.5 + 3.0 = 5.5, so payTotal 98 becomes 92.5.
     */
    private void applyDeductions() {
        useCash = orderPreInfo.getUseCash();
        useIntegral = orderPreInfo.getUseIntegral();
        Double deductTotal = CommonUtils.add(CommonUtils.divide(new Double(useIntegral), 100.0), new Double(useCash)); //抵扣部分
        payTotal = CommonUtils.sub(payTotal, deductTotal);
    }

    /**
     * Used only to pass the current address id to SelectAddressAty, so the picker can mark it.
     */
    private AddressListInfo selectedAddress;

    /**
     * A single click handler for the rules tip, the address and delivery rows, the coupon row and
     * the confirm button.
     */
    @OnClick({R.id.lin_address, R.id.lin_coupon, R.id.bt_confirm, R.id.lin_delivery_select, R.id.tv_cash_root})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_cash_root:
                // Falls back to built-in rule text when loadRebateTips has not returned, or
                // returned nothing. Both texts use <br/> for line breaks.
                if (TextUtils.isEmpty(rebateTips)) {
                    rebateTips = "♦ 普通会员的积分最高可抵扣应付金额的5%，账户积分在10000以上最多可抵扣应付金额的10% <br/>" +
                            "♦积分、消费现金”同时使用，最高可抵扣应付金额的50%，其中积分最高可用30%";
                }
                CommonUtils.showAlertDialogOneBt(this, getString(R.string.cash_root), rebateTips, getString(R.string.i_got_it), null);
                break;
            case R.id.lin_address:
            case R.id.lin_delivery_select:
                //快递地址选择
                intent = new Intent(this, SelectAddressAty.class);
                // With no preview address, the picker opens with nothing preselected.
                if (selectedAddress != null)
                    intent.putExtra("selectedAddressId", selectedAddress.getId());
                startActivity(intent);
                break;
            case R.id.lin_coupon:
                //优惠券选择
                if (fromGoods ? orderPreInfo.getCanUseCouponNumFoApp() > 0 : (int) orderPreInfo.getCanUseCouponNum() > 0) {
                    // Opened only when the coupon count for the current purchase type is above 0.
                    // The result comes back as event 160.
                    intent = new Intent(this, SelectCouponAty.class);
                    intent.putExtra("orderIds", orderPreInfo.getOrderIds());
                    intent.putExtra("amount", orderPreInfo.getTotalOriginalAmount());
                    startActivity(intent);
                }
                break;

            // Needs orderPreInfo to be loaded, since submission reads its order ids.
            case R.id.bt_confirm:
                //确认下单
                confirmOrder();
                break;
        }
    }

    /**
     * Checks in order: contact name, phone, then that either an address id or a cloud store number
     * exists, and stops at the first failure with a toast.
     */
    private void confirmOrder() {
        if (TextUtils.isEmpty(tvAddressName.getText())) {
            CommonUtils.showToast(getApplicationContext(), R.string.str_contact_notnull);
            return;
        }
        if (TextUtils.isEmpty(tvAddressPhone.getText())) {
            CommonUtils.showToast(getApplicationContext(), R.string.str_add_address_phone);
            return;
        }
        if (addressId == -1 && TextUtils.isEmpty(cloudStoreNo)) {
            CommonUtils.showToast(getApplicationContext(), R.string.please_set_address);
            return;
        }
        // The order is posted only from the dialog's confirm callback; cancelling just closes the
        // dialog.
        AddressConfirmDialog dialog = new AddressConfirmDialog(this, tvAddressName.getText().toString(), tvAddressPhone.getText().toString(), tvAddress.getText().toString(), new AddressConfirmDialog.AddressListener() {
            @Override
            public void onConfirm(AddressConfirmDialog dialog) {
                dialog.dismiss();
                // This path passes null, so no payPassword field is sent.
                submitOrder(null);
            }

            @Override
            public void onConcel(AddressConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 提交订单
     */
    private void submitOrder(String pwd) {
        // Sends the same order-id arrays as the preview request, so the server can match the
        // submission to what was shown.
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        if (prizeOrderIds != null) {
            map.put("prizeEfunOrderId", prizeOrderIds);
        }
        if (lotteryOrderIds != null) {
            map.put("discountEfunOrderDetailId", lotteryOrderIds);
        }
        //若有付款密码则加
        if (!TextUtils.isEmpty(pwd)) {
            // The password is sent only as a digest of its default-charset bytes, never as plain
            // text.
            String messageDigest = DigestUtils.getMessageDigest(pwd.getBytes());
            map.put("payPassword", messageDigest);
        }
        // Checks the destination again from isCloudStore, because confirmOrder accepts either
        // field being set.
        if (isCloudStore) {
            if (TextUtils.isEmpty(cloudStoreNo)) {
                CommonUtils.showToast(getApplicationContext(), R.string.please_set_address);
                return;
            }
            map.put("cloudStoreNo", cloudStoreNo);
        } else {
            if (addressId == -1) {
                CommonUtils.showToast(getApplicationContext(), R.string.please_set_address);
                return;
            } else {
                map.put("addressId", addressId);
            }
        }
        map.put("orderIds", orderPreInfo.getOrderIds());
        if (couponId != -1) {
            map.put("couponId", couponId);
        }
        map.put("useIntegral", useIntegral);
        // Cash is formatted by CommonUtils.doubleFormat before sending, while points are sent as
        // the raw int.
        map.put("useCash", CommonUtils.doubleFormat(useCash));
        // Contact and mobile come from the text views, so they reflect the last address or
        // cloud-store event shown.
        map.put("contact", tvAddressName.getText());
        map.put("mobile", tvAddressPhone.getText());
        String url;
        // Direct purchases post to the ordinary endpoint with quantity, SKU and shop id. Cart
        // orders post to the standard endpoint without them.
        if (fromGoods) {
            if (count > 0) {
                map.put("count", count);
            }
            if (!TextUtils.isEmpty(skuCode)) {
                map.put("skuCode", skuCode);
            }
            url = ApiUrls.OrderUrls.submitForOrdinaryUrl;
            map.put("orderShopId", shopId);
        } else {
            url = ApiUrls.OrderUrls.submitOrderUrl;
        }
        // The reply is handled in the callback; the activity closes only on the two status codes
        // that open another screen.
        RequestHelper.postFormData(this, url, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Status "0": the data is serialised and parsed back into an order-id array for
                // PaySucceedAty, with payType 0.
                if ("0".equals(result.getStatus())) {
                    String[] orderIds = JSON.parseObject(JSON.toJSONString(result.getData()), String[].class);
                    Intent intent = new Intent(EfunBuyAty.this, PaySucceedAty.class);
                    intent.putExtra("payType", 0);
                    intent.putExtra("payTotal", CommonUtils.priceFormat(payTotal));
                    intent.putExtra("orderIds", orderIds);
                    startActivity(intent);
                    finishRight();
                } else if ("16".equals(result.getStatus())) {
                    String[] orderIds = JSON.parseObject(JSON.toJSONString(result.getData()), String[].class);
                    ExpendInfo expendInfo = new ExpendInfo();
                    expendInfo.setOrderIds(orderIds);
                    expendInfo.setUsedCash(useCash);
                    expendInfo.setDiscountAmount(orderPreInfo.getDiscountAmount());
                    expendInfo.setUsedIntegral(useIntegral);
                    // The order total is totalAmount plus freight, without subtracting the
                    // discount. The discount travels separately in discountAmount.
                    expendInfo.setOrderTotal(CommonUtils.add(orderPreInfo.getTotalAmount(), orderPreInfo.getTotalFreight()));
                    expendInfo.setNeedPay(orderPreInfo.getNeedPay());
                    Intent intent = new Intent(EfunBuyAty.this, EfunPayAty.class);
                    intent.putExtra("expend_Info", expendInfo);
                    startActivity(intent);
                    finishRight();
                } else if ("3".equals(result.getStatus()) || "4".equals(result.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), "订单已经失效，请重新下单！");
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * 获取订单预加载数据
     */
    private void loadOrderPreInfo() {
        // The loading dialog is closed in the callback whatever the status, and the screen is
        // redrawn only on status "0".
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("orderChannel", orderChannel);
        if (prizeOrderIds != null) {
            map.put("prizeEfunOrderId", prizeOrderIds);
        }
        if (lotteryOrderIds != null) {
            map.put("discountEfunOrderDetailId", lotteryOrderIds);
        }
        // When isCloudStore is true, addressId is left out even if it is set, so the preview is
        // priced for the chosen store.
        if (isCloudStore) {
            if (!TextUtils.isEmpty(cloudStoreNo)) {
                map.put("cloudStoreNo", cloudStoreNo);
            }
        } else if (addressId != -1) {
            map.put("addressId", addressId);
        }
        if (count > 0) {
            map.put("count", count);
        }
        if (!TextUtils.isEmpty(skuCode)) {
            map.put("skuCode", skuCode);
        }
        String url;
        // Direct purchases use the non-Efun preview endpoint and add the shop id from the Intent.
        if (fromGoods) {
            url = ApiUrls.OrderUrls.prepare4NotEfunOrderUrl;
            map.put("orderShopId", shopId);
        } else {
            url = ApiUrls.OrderUrls.prepare4OrderUrl;
        }
        RequestHelper.postFormData(this, url, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    // Each success replaces orderPreInfo completely; showOrderInfo then redraws
                    // every field and recomputes payTotal from the start.
                    orderPreInfo = JSON.parseObject(JSON.toJSONString(result.getData()), OrderPreInfo.class);
                    showOrderInfo();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
            }
        });
    }

    //全局规则加载
    private void loadRebateTips() {
        // Sent with no form fields. On failure rebateTips stays unchanged, and the click handler
        // falls back to its built-in text.
        RequestHelper.postFormData(this, ApiUrls.OrderUrls.orderPayDiscountRuleUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    rebateTips = result.getData().toString();
                    // Newlines become <br/>, the same break markup as the fallback text shown in
                    // the rules dialog.
                    if (rebateTips.contains("\n")) {
                        rebateTips = rebateTips.replaceAll("\n", "<br/>");
                    }
                }
            }
        });
    }

    /**
     * 根据优惠券重新计算订单数据
     *
     * @param couponId 优惠券Id
     */
    private void applyCoupon(final int couponId) {
        // Stored before the request, so a later submitOrder sends this coupon id.
        this.couponId = couponId;
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("skuCode", skuCode);
        map.put("orderIds", orderPreInfo.getOrderIds());
        // -1, meaning no coupon, is sent by leaving out the couponId field.
        if (couponId != -1) {
            map.put("couponId", couponId);
        }
        RequestHelper.postFormData(this, ApiUrls.OrderUrls.selectCouponUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    // On acceptance the whole preview is fetched again, so amounts and deductions
                    // reflect the coupon.
                    loadOrderPreInfo();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
            }
        });
    }

}
