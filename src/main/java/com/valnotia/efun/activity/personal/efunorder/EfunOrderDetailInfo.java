/*
 * Serializable holder for one order's detail record. EfunOurderDetailAty builds it by having
 * fastjson map the response data onto these setters, then fillViews reads it through the getters.
 * Each String field starts as "", so a key the response leaves out reads back as an empty string
 * rather than null. The two int fields start at 0.
 */
package com.valnotia.efun.activity.personal.efunorder;

import java.io.Serializable;

public class EfunOrderDetailInfo implements Serializable {

    /**
     * Read and written only through its own getter and setter; no other code shown here interprets
     * it.
     */
    private int efunPlusType;
    /**
     * Sent as the "PRODUCT_ID" int extra when the detail screen's order row is tapped, so it has
     * to stay an int to match what EfunGoodsAty receives.
     */
    private int productId;

    /**
     * A non-empty value is shown as the win count; an empty value leaves the layout's own text in
     * place.
     */
    private String winCount = "";
    private String efunOrderId = "";
    private String joinCount = "";
    private String productImg = "";
    private String productProperty = "";
    private String productName = "";
    /**
     * Shown with a "¥" prefix as the amount paid.
     */
    private String total = "";
    private String createTime = "";
    /**
     * Compared by exact string equality with each entry of myNumber to choose which numbers are
     * coloured red.
     */
    private String winNumber = "";
    private String price = "";
    /**
     * Shown in the order-number view on the detail screen, so efunId, not efunOrderId, is what the
     * user sees there.
     */
    private String efunId = "";
    /**
     * Comma-separated list of numbers; TextViewShowUtils splits it on "," and renders each entry
     * on its own.
     */
    private String myNumber = "";
    private String lotteryTime = "";
    private String skuCode = "";
    public int getEfunPlusType() {
        return efunPlusType;
    }

    public void setEfunPlusType(int efunPlusType) {
        this.efunPlusType = efunPlusType;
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

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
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

    public String getEfunId() {
        return efunId;
    }

    public void setEfunId(String efunId) {
        this.efunId = efunId;
    }

    public String getMyNumber() {
        return myNumber;
    }

    public void setMyNumber(String myNumber) {
        this.myNumber = myNumber;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
