/*
 * Holds one product line of a cart or order: product ids and codes, several prices as doubles,
 * quantity, stock count, delivery type, o2o shop fields and an optional PickUpInfo. Every accessor
 * reads or writes its field directly, except getPickUpName, which shortens the stored contact name
 * before returning it. The shop fields exist both flat on this class and inside pickUpinfo, and
 * nothing here copies between them, so each copy is set on its own. ShopOrder keeps a list of
 * these items as its order details.
 */
package com.valnotia.efun.activity.indent;

import android.text.TextUtils;

public class CartItem {
    private double skuPrice;
    private String proNo;
    /**
     * Starts as the empty string, so the getter gives "" rather than null on a fresh item; the
     * setter still accepts null, and the getter will then return null.
     */
    private String o2oShopAddress = "";
    private String orderShopId;
    /**
     * Stored in full; only getPickUpName shortens it, so the field can hold more than the getter
     * shows.
     */
    private String pickUpName = "";// 门店联系人
    private String o2oShopName = "";
    /**
     * The int ids and counts read 0 when never set; they have no separate unset state.
     */
    private int cartId;
    private String o2oShopNo;
    private double supplierPrice;
    private String skuCode;
    private double marketPrice;
    private int proStatus;
    private String supplierId;
    /**
     * Kept as a String here, while EfunEatProductInfo holds the same-named flag as an int.
     */
    private String efunNineFlag;
    private int storeCount;
    private String proImg;
    private double cartPrice;
    /**
     * Read by both getO2oFlag and isO2oFlag, which return the same value.
     */
    private boolean o2oFlag;
    private String proName;
    private int deliveryType;
    /**
     * Defaults to "" like the other shop text fields, but unlike the contact name its getter
     * returns it without any shortening.
     */
    private String pickUpMobile = "";
    private String userId;
    private String createTime;
    private String o2oShopId;
    private String discountName;
    private int proId;
    private int proNums;
    private String properties;

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public void setProNo(String proNo) {
        this.proNo = proNo;
    }

    public String getProNo() {
        return proNo;
    }

    public void setO2oShopAddress(String o2oShopAddress) {
        this.o2oShopAddress = o2oShopAddress;
    }

    public String getO2oShopAddress() {
        return o2oShopAddress;
    }

    public void setOrderShopId(String orderShopId) {
        this.orderShopId = orderShopId;
    }

    public String getOrderShopId() {
        return orderShopId;
    }

    public void setPickUpName(String pickUpName) {
        this.pickUpName = pickUpName;
    }

    /**
     * Returns "" for null or empty text, the text as is when it has at most 5 chars, and otherwise
     * its first 5 chars plus "...". For "abcdefgh" the result is "abcde..." and for "abcde" it is
     * "abcde". Length counts UTF-16 chars, so a result is never longer than 8 chars.
     */
    public String getPickUpName() {
        if (TextUtils.isEmpty(pickUpName)) {
            return "";
        } else {
            if (pickUpName.length() > 5) {
                return pickUpName.substring(0, 5) + "...";
            } else {
                return pickUpName;
            }
        }
    }

    public void setO2oShopName(String o2oShopName) {
        this.o2oShopName = o2oShopName;
    }

    public String getO2oShopName() {
        return o2oShopName;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getCartId() {
        return cartId;
    }

    public void setO2oShopNo(String o2oShopNo) {
        this.o2oShopNo = o2oShopNo;
    }

    public String getO2oShopNo() {
        return o2oShopNo;
    }

    public void setSupplierPrice(double supplierPrice) {
        this.supplierPrice = supplierPrice;
    }

    public double getSupplierPrice() {
        return supplierPrice;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setProStatus(int proStatus) {
        this.proStatus = proStatus;
    }

    public int getProStatus() {
        return proStatus;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setEfunNineFlag(String efunNineFlag) {
        this.efunNineFlag = efunNineFlag;
    }

    public String getEfunNineFlag() {
        return efunNineFlag;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

    public String getProImg() {
        return proImg;
    }

    public void setCartPrice(double cartPrice) {
        this.cartPrice = cartPrice;
    }

    public double getCartPrice() {
        return cartPrice;
    }

    public void setO2oFlag(boolean o2oFlag) {
        this.o2oFlag = o2oFlag;
    }

    public boolean getO2oFlag() {
        return o2oFlag;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProName() {
        return proName;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setPickUpMobile(String pickUpMobile) {
        this.pickUpMobile = pickUpMobile;
    }

    public String getPickUpMobile() {
        return pickUpMobile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setO2oShopId(String o2oShopId) {
        this.o2oShopId = o2oShopId;
    }

    public String getO2oShopId() {
        return o2oShopId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProId() {
        return proId;
    }

    public void setProNums(int proNums) {
        this.proNums = proNums;
    }

    public int getProNums() {
        return proNums;
    }

    /**
     * Returns the same field as getO2oFlag, so the two accessors can be used interchangeably.
     */
    public boolean isO2oFlag() {
        return o2oFlag;
    }

    // 自提点
    private PickUpInfo pickUpinfo;

    /**
     * Null until set; its shop fields are independent of the flat o2oShop and pickUp fields on
     * this item.
     */
    public PickUpInfo getPickUpinfo() {
        return pickUpinfo;
    }

    public void setPickUpinfo(PickUpInfo pickUpinfo) {
        this.pickUpinfo = pickUpinfo;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }
}
