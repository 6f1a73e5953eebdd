/*
 * Holds the inputs of an order screen in one Serializable value, so it can go into an Intent extra
 * or a Bundle. It covers the order's entry type, shop, SKU and quantities, cart entries, address,
 * delivery type and pickup details. It is a plain holder: its getters and setters do no checks and
 * derive no values.
 */
package com.valnotia.efun.activity.indent;

import java.io.Serializable;
import java.util.List;

/**订单页面使用的参数
 */
public class IndentParamsInfo implements Serializable {

    public final static int INDENT_FROM_CART = 1; //购物车入口的订单
    public final static int INDENT_FROM_GOODS = 2; //商品详情界面入口的订单
    public final static int INDENT_FROM_EFUN = 3;


    String orderShopId;
    String skuCode;
    String efunOrderId;
    /**
     * proNums and skuCount read 0 until they are set.
     */
    int proNums = 0;
    int skuCount = 0;
    /**
     * Reads -1 until setDeliveryType is called.
     */
    int deliveryType = -1;//配送方式
    String addressId;
    int[] cartIds;
    /**
     * A plain int; nothing in this class limits it to the INDENT_FROM_ constants above.
     */
    int indentType; //订单类型
    List<CartListInfo> cartListInfos;
    /**
     * Stays null unless setPickUpinfo is called.
     */
    private PickUpInfo pickUpinfo;

    public IndentParamsInfo() {
    }

    public String getOrderShopId() {
        return orderShopId;
    }

    public void setOrderShopId(String orderShopId) {
        this.orderShopId = orderShopId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getProNums() {
        return proNums;
    }

    public void setProNums(int proNums) {
        this.proNums = proNums;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    /**
     * Returns the stored array itself, so any change the caller makes to it shows up in this
     * object too.
     */
    public int[] getCartIds() {
        return cartIds;
    }

    public void setCartIds(int[] cartIds) {
        this.cartIds = cartIds;
    }

    public int getIndentType() {
        return indentType;
    }

    public void setIndentType(int indentType) {
        this.indentType = indentType;
    }

    public List<CartListInfo> getCartListInfos() {
        return cartListInfos;
    }

    public void setCartListInfos(List<CartListInfo> cartListInfos) {
        this.cartListInfos = cartListInfos;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public PickUpInfo getPickUpinfo() {
        return pickUpinfo;
    }

    public void setPickUpinfo(PickUpInfo pickUpinfo) {
        this.pickUpinfo = pickUpinfo;
    }

    public String getEfunOrderId() {
        return efunOrderId;
    }

    public void setEfunOrderId(String efunOrderId) {
        this.efunOrderId = efunOrderId;
    }
}
