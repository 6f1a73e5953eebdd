/*
 * Carries the values sent when an order is submitted: the SKU and quantity, order and shop ids,
 * delivery type, address id, the integral and cash to use, a pay password and an optional
 * PickUpInfo. It only stores fields; no method checks or combines them.
 */
package com.valnotia.efun.activity.indent;

public class OrderSubmitParams2 {
    private String skuCode;
    /**
     * The int fields proNums, deliveryType, addressId and usedIntegral read 0 when never set.
     */
    private int proNums;
    // 订单id
    private String efunOrderId;
    // 平台店铺
    private String orderShopId;
    // 配送方式
    private int deliveryType;
    // 用户地址id
    private int addressId;
    // 使用积分数
    private int usedIntegral;
    // 使用现金券数
    private Double usedCash;
    private String payPassword;
    /**
     * Null unless set; it shares the PickUpInfo type with CartItem, so a reference can be passed
     * across without conversion.
     */
    private PickUpInfo pickUpinfo;

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setProNums(int proNums) {
        this.proNums = proNums;
    }

    public int getProNums() {
        return proNums;
    }

    public String getEfunOrderId() {
        return efunOrderId;
    }

    public void setEfunOrderId(String efunOrderId) {
        this.efunOrderId = efunOrderId;
    }

    public void setOrderShopId(String orderShopId) {
        this.orderShopId = orderShopId;
    }

    public String getOrderShopId() {
        return orderShopId;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setUsedIntegral(int usedIntegral) {
        this.usedIntegral = usedIntegral;
    }

    public int getUsedIntegral() {
        return usedIntegral;
    }

    /**
     * usedCash is a boxed Double, so it stays null when no amount was set, while usedIntegral is
     * an int that reads 0; any code that unboxes this value must handle null.
     */
    public void setUsedCash(Double usedCash) {
        this.usedCash = usedCash;
    }

    public Double getUsedCash() {
        return usedCash;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPickUpinfo(PickUpInfo pickUpinfo) {
        this.pickUpinfo = pickUpinfo;
    }

    public PickUpInfo getPickUpinfo() {
        return pickUpinfo;
    }
}
