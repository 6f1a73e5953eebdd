/*
 * Serializable holder for the figures of an order preview. It carries shop order lists, an address
 * list and a receiving address, amounts, freight, discounts, integral, cash, coupon, balance and
 * QuBi values, and store and contact details. It has no logic beyond reading and writing fields.
 * setTotalOriginalAmount and setRebateAmount return the object for chaining; every other setter
 * returns void.
 */
package com.valnotia.efun.activity.efunbuy;

import java.io.Serializable;
import java.util.List;

public class OrderPreInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the fields stay
     * compatible. Changing it makes those streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6748220667769044416L;
    /**
     * The three ExpressOrderInfo lists, the address list and recAddress must hold Serializable
     * objects when this object is written, or serialization throws NotSerializableException.
     */
    private List<ExpressOrderInfo> cloudStore;
    /**
     * Money values are doubles, so sums such as 0.1 + 0.2 are not exact and need formatting before
     * display.
     */
    private double totalAmount;
    private double amountPlusPrePay;
    private double totalOneDiscountAmount;
    /**
     * integral, canUseIntegral and useIntegral are ints, so they hold only whole numbers, unlike
     * the double amounts.
     */
    private int canUseIntegral;
    private double totalFreight;
    private int integral;
    private List<AddressListInfo> addressList;
    private List<ExpressOrderInfo> express;
    private List<ExpressOrderInfo> cloudStoreExpress;
    private double cash;
    private double canUseCash;
    private int couponId;
    /**
     * Declared as Object, so any value can be stored here; callers must check its type before
     * casting.
     */
    private Object canUseCouponNum;
    private double discountAmount;
    private double useCash;
    private double needPay;
    /**
     * Held as one String, not a list.
     */
    private String orderIds;
    private String skuCode;
    private int count;
    private String storeNo;
    private String contact;
    private String mobile;
    /**
     * This field is read and written through getCanUseCouponNumFoApp and setCanUseCouponNumFoApp.
     * Any mapping that works from accessor names sees the property as canUseCouponNumFoApp, not
     * canUseCouponNumForApp.
     */
    private int canUseCouponNumForApp;
    private ShippingAddress recAddress;
    private int useIntegral;
    private double totalOriginalAmount;
    private double rebateAmount;
    private double balance;
    private double canUseBalance;
    private double quBiBalance;
    private double canUseQuBi;

    public double getQuBiBalance() {
        return quBiBalance;
    }

    public void setQuBiBalance(double quBiBalance) {
        this.quBiBalance = quBiBalance;
    }

    public double getCanUseQuBi() {
        return canUseQuBi;
    }

    public void setCanUseQuBi(double canUseQuBi) {
        this.canUseQuBi = canUseQuBi;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getCanUseBalance() {
        return canUseBalance;
    }

    public void setCanUseBalance(double canUseBalance) {
        this.canUseBalance = canUseBalance;
    }

    public double getTotalOriginalAmount() {
        return totalOriginalAmount;
    }

    /**
     * Returns this so calls can chain, as in info.setTotalOriginalAmount(a).setRebateAmount(b);
     * the void setters cannot be part of such a chain.
     */
    public OrderPreInfo setTotalOriginalAmount(double totalOriginalAmount) {
        this.totalOriginalAmount = totalOriginalAmount;
        return this;
    }

    public double getRebateAmount() {
        return rebateAmount;
    }

    public OrderPreInfo setRebateAmount(double rebateAmount) {
        this.rebateAmount = rebateAmount;
        return this;
    }

    public ShippingAddress getRecAddress() {
        return recAddress;
    }

    public void setRecAddress(ShippingAddress recAddress) {
        this.recAddress = recAddress;
    }

    public int getCanUseCouponNumFoApp() {
        return canUseCouponNumForApp;
    }

    public void setCanUseCouponNumFoApp(int canUseCouponNumForApp) {
        this.canUseCouponNumForApp = canUseCouponNumForApp;
    }

    /**
     * Returns the stored reference unchanged, or null if it was never set.
     */
    public Object getCanUseCouponNum() {
        return canUseCouponNum;
    }

    public void setCanUseCouponNum(Object canUseCouponNum) {
        this.canUseCouponNum = canUseCouponNum;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The list is returned directly, not copied, so changes made through it change this object's
     * data. The same holds for the other list getters.
     */
    public List<ExpressOrderInfo> getCloudStore() {
        return cloudStore;
    }

    /**
     * The caller's list is stored as given, so later changes the caller makes to that list show up
     * here.
     */
    public void setCloudStore(List<ExpressOrderInfo> cloudStore) {
        this.cloudStore = cloudStore;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getAmountPlusPrePay() {
        return amountPlusPrePay;
    }

    public void setAmountPlusPrePay(double amountPlusPrePay) {
        this.amountPlusPrePay = amountPlusPrePay;
    }

    public double getTotalOneDiscountAmount() {
        return totalOneDiscountAmount;
    }

    public void setTotalOneDiscountAmount(double totalOneDiscountAmount) {
        this.totalOneDiscountAmount = totalOneDiscountAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getCanUseIntegral() {
        return canUseIntegral;
    }

    public void setCanUseIntegral(int canUseIntegral) {
        this.canUseIntegral = canUseIntegral;
    }

    public double getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(double totalFreight) {
        this.totalFreight = totalFreight;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public List<AddressListInfo> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListInfo> addressList) {
        this.addressList = addressList;
    }

    public List<ExpressOrderInfo> getExpress() {
        return express;
    }

    public void setExpress(List<ExpressOrderInfo> express) {
        this.express = express;
    }

    public List<ExpressOrderInfo> getCloudStoreExpress() {
        return cloudStoreExpress;
    }

    public void setCloudStoreExpress(List<ExpressOrderInfo> cloudStoreExpress) {
        this.cloudStoreExpress = cloudStoreExpress;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getCanUseCash() {
        return canUseCash;
    }

    public void setCanUseCash(double canUseCash) {
        this.canUseCash = canUseCash;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(int useIntegral) {
        this.useIntegral = useIntegral;
    }

    public double getUseCash() {
        return useCash;
    }

    public void setUseCash(double useCash) {
        this.useCash = useCash;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public double getNeedPay() {
        return needPay;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    /**
     * Prints name=value pairs and puts the String fields in single quotes. totalOriginalAmount,
     * rebateAmount and the balance and QuBi fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "OrderPreInfo{" +
                "cloudStore=" + cloudStore +
                ", totalAmount=" + totalAmount +
                ", amountPlusPrePay=" + amountPlusPrePay +
                ", totalOneDiscountAmount=" + totalOneDiscountAmount +
                ", canUseIntegral=" + canUseIntegral +
                ", totalFreight=" + totalFreight +
                ", integral=" + integral +
                ", addressList=" + addressList +
                ", express=" + express +
                ", cloudStoreExpress=" + cloudStoreExpress +
                ", cash=" + cash +
                ", canUseCash=" + canUseCash +
                ", couponId=" + couponId +
                ", canUseCouponNum=" + canUseCouponNum +
                ", discountAmount=" + discountAmount +
                ", useCash=" + useCash +
                ", needPay=" + needPay +
                ", orderIds='" + orderIds + '\'' +
                ", skuCode='" + skuCode + '\'' +
                ", count=" + count +
                ", storeNo='" + storeNo + '\'' +
                ", contact='" + contact + '\'' +
                ", mobile='" + mobile + '\'' +
                ", canUseCouponNumFoApp=" + canUseCouponNumForApp +
                ", recAddress=" + recAddress +
                ", useIntegral=" + useIntegral +
                '}';
    }
}
