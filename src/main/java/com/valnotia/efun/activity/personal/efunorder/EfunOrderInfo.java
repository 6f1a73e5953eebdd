/*
 * Serializable bean with one order's list-level fields: ids, product info, prices, discount and
 * payment values, win and lottery state, flags and timing values. It holds plain state and has no
 * logic, so the only rules are the field defaults and the getter and setter names. No other code
 * in this document reads it.
 */
package com.valnotia.efun.activity.personal.efunorder;

import java.io.Serializable;

public class EfunOrderInfo implements Serializable {

    /**
     * Fixed stream identifier. Keep it unchanged so instances serialized before an edit can still
     * be read back; changing it makes those streams fail to deserialize.
     */
    private static final long serialVersionUID = 3544942101966020454L;
    /**
     * Most String fields default to "" so callers get an empty string rather than null when a
     * value was never set.
     */
    private String orderId = "";
    /**
     * Starts at "0" rather than "", so an unset win count reads as zero.
     */
    private String winCount = "0";
    private String efunOrderId = "";
    private String joinCount = "";
    private String productImg = "";
    private String productProperty = "";
    /**
     * Separate from lotteryTime further down. Each has its own getter and setter, and setting one
     * never changes the other.
     */
    private String lotteryTtime = "";
    private String productName = "";
    /**
     * isWin and isDoing are ints with default 0; their getters keep the "getIs" prefix, so the
     * bean properties are named isWin and isDoing.
     */
    private int isWin;
    private int isDoing;
    private String createTime = "";
    private String winNumber = "";
    private String price = "";
    private String myNumber = "";
    private String skuCode = "";
    /**
     * Defaults to 1, not 0, so a new instance already carries a status before any setter runs.
     */
    private int status = 1;
    private String efunId = "";
    private String eqPrice = "";
    /**
     * Defaults to -1, which keeps "never set" apart from an explicit 0.
     */
    private int isWinGet = -1;
    private String discountId = "";
    private String discountVal = "";
    private String lotteryTime = "";
    private String hasDiscount = "";
    private String discountPrice = "";
    /**
     * Stored as an int, while the related useCash below is a String.
     */
    private int useIntegral = 0 ;
    private String useCash = "";
    /**
     * title, desc and link are declared in one statement, and each starts as "".
     */
    private String title = "", desc = "", link = "";
    private int productId = 0;
    private int efunPlusType;
    private String payTotal = "";
    private int specialOrder;
    /**
     * A long, unlike nineOffTime, which is an int.
     */
    private long winOffTime;
    /**
     * The only String field here with no initializer, so it is null until set.
     */
    private String winOffBuyTime;
    private int isOverSell;
    private int orderChannel;
    private int nineOffTime;
    /**
     * Plain boolean, false by default, with no link to any other field.
     */
    private boolean chose;

    public int getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(int orderChannel) {
        this.orderChannel = orderChannel;
    }

    public int getIsOverSell() {
        return isOverSell;
    }

    public void setIsOverSell(int isOverSell) {
        this.isOverSell = isOverSell;
    }

    /**
     * Returns the long value as stored, with no conversion.
     */
    public long getWinOffTime() {
        return winOffTime;
    }

    public void setWinOffTime(long winOffTime) {
        this.winOffTime = winOffTime;
    }

    public String getWinOffBuyTime() {
        return winOffBuyTime;
    }

    public void setWinOffBuyTime(String winOffBuyTime) {
        this.winOffBuyTime = winOffBuyTime;
    }

    public int getSpecialOrder() {
        return specialOrder;
    }

    public void setSpecialOrder(int specialOrder) {
        this.specialOrder = specialOrder;
    }

    public String getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }

    public int getEfunPlusType() {
        return efunPlusType;
    }

    public void setEfunPlusType(int efunPlusType) {
        this.efunPlusType = efunPlusType;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getUseCash() {
        return useCash;
    }

    public void setUseCash(String useCash) {
        this.useCash = useCash;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    public int getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(int useIntegral) {
        this.useIntegral = useIntegral;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(String hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    /**
     * A boolean getter with the "is" prefix, so bean-based tools see a property named "chose".
     */
    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public int getNineOffTime() {
        return nineOffTime;
    }

    public void setNineOffTime(int nineOffTime) {
        this.nineOffTime = nineOffTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public String getEfunOrderId() {
        return efunOrderId;
    }

    public void setEfunOrderId(String efunOrderId) {
        this.efunOrderId = efunOrderId;
    }

    public String getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(String joinCount) {
        this.joinCount = joinCount;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductProperty() {
        return productProperty;
    }

    public void setProductProperty(String productProperty) {
        this.productProperty = productProperty;
    }

    /**
     * Bean property name is "lotteryTtime", so keys that bind by property name must match that
     * spelling to reach this field.
     */
    public String getLotteryTtime() {
        return lotteryTtime;
    }

    public void setLotteryTtime(String lotteryTtime) {
        this.lotteryTtime = lotteryTtime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getIsWin() {
        return isWin;
    }

    public void setIsWin(int isWin) {
        this.isWin = isWin;
    }

    public int getIsDoing() {
        return isDoing;
    }

    public void setIsDoing(int isDoing) {
        this.isDoing = isDoing;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMyNumber() {
        return myNumber;
    }

    public void setMyNumber(String myNumber) {
        this.myNumber = myNumber;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEfunId() {
        return efunId;
    }

    public void setEfunId(String efunId) {
        this.efunId = efunId;
    }

    public String getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(String eqPrice) {
        this.eqPrice = eqPrice;
    }

    /**
     * Returns -1 until setIsWinGet is called.
     */
    public int getIsWinGet() {
        return isWinGet;
    }

    public void setIsWinGet(int isWinGet) {
        this.isWinGet = isWinGet;
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getDiscountVal() {
        return discountVal;
    }

    public void setDiscountVal(String discountVal) {
        this.discountVal = discountVal;
    }

    /**
     * Backs the "lotteryTime" property, which is separate from getLotteryTtime.
     */
    public String getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }
}
