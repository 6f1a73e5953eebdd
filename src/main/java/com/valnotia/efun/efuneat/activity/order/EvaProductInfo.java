/*
 * Serializable holder for one product entry. It pairs two boolean flags and an int isWin with ten
 * String fields that all start empty, so unset values read as "" rather than null. Most accessors
 * use underscore names that differ from their fields; getWin_number, for example, reads winNumber.
 * Any tool that maps by JavaBeans accessors therefore sees properties such as win_number,
 * lottery_number, product_id and property_decs, not the field names.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;

public class EvaProductInfo implements Serializable {

    private boolean like;
    private boolean unLike;
    private String winNumber = "";
    private String code = "";
    private String lotteryNumber = "";
    private String productNumber = "";
    private String discountVal = "";
    private String productId = "";
    private String productName = "";
    private String propertyDesc = "";
    private String orderDetailId = "";
    private String status = "";
    private int isWin;

    /**
     * like and unLike are independent booleans; nothing here stops both from being true at once.
     */
    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isUnLike() {
        return unLike;
    }

    public void setUnLike(boolean unLike) {
        this.unLike = unLike;
    }

    public String getWin_number() {
        return winNumber;
    }

    public void setWin_number(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLottery_number() {
        return lotteryNumber;
    }

    public void setLottery_number(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    /**
     * getPrductNumber exposes the property as prductNumber, spelled as in the accessor.
     */
    public String getPrductNumber() {
        return productNumber;
    }

    public void setPrductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getDiscountVal() {
        return discountVal;
    }

    public void setDiscountVal(String discountVal) {
        this.discountVal = discountVal;
    }

    public String getProduct_id() {
        return productId;
    }

    public void setProduct_id(String productId) {
        this.productId = productId;
    }

    public String getProduct_name() {
        return productName;
    }

    public void setProduct_name(String productName) {
        this.productName = productName;
    }

    public String getProperty_decs() {
        return propertyDesc;
    }

    public void setProperty_decs(String propertyDesc) {
        this.propertyDesc = propertyDesc;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    /**
     * status is a String here, unlike the int status in EfunOrderInfo, so it must be compared with
     * string equality.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsWin() {
        return isWin;
    }

    public void setIsWin(int isWin) {
        this.isWin = isWin;
    }
}
