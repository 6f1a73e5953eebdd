/*
 * Plain data holder for one order: ids, money amounts, delivery, return and status flags, and the
 * list of products, each with a getter and setter and no checks between fields. The only logic is
 * the static getDeliveryType, which turns a delivery-type number into display text from string
 * resources. The int constants name a few values the status and type fields can hold. Most flags
 * are ints rather than booleans, so an unset flag reads 0.
 */
package com.valnotia.efun.bean;

import android.content.Context;

import com.valnotia.efun.R;

import java.util.List;

public class UserOrder {

    /**
     * Named values for returnStatus. setReturnStatus stores any int, so nothing here keeps the
     * field at 1 or 2, and the default 0 matches neither.
     */
    public static final int RETURN_STATUS_TO_SENT = 1;
    public static final int RETURN_STATUS_SENT = 2;

    /**
     * Named order-type values; 3 and 4 are not defined here. getDeliveryType does not refer to
     * these constants and treats its argument only as an array index.
     */
    public static final int ORDERTYPE_DELIVERY = 1;
    public static final int ORDERTYPE_PICK = 2;
    public static final int ORDERTYPE_EFUNSHOP_PICK = 5;

    /**
     * Uses type directly as an index into the delivery_type string array, so type 1 yields the
     * array's second entry, not its first. Any type outside 0..length-1, such as -1, or 5 against
     * a three-entry array, falls back to the order_type_delivery string. Resources are read on
     * every call, so the method needs a usable Context.
     */
    public static String getDeliveryType(Context context, int type) {
        String[] deliveryArr = context.getResources().getStringArray(R.array.delivery_type);
        String result = "";
        if (type >= 0 && type < deliveryArr.length) {
            result = deliveryArr[type];
        } else {
            result = context.getResources().getString(R.string.order_type_delivery);
        }
        return result;
    }

    public double getConsignTotal() {
        return consignTotal;
    }

    public void setConsignTotal(double consignTotal) {
        this.consignTotal = consignTotal;
    }

    public double getConsignCost() {
        return consignCost;
    }

    public void setConsignCost(double consignCost) {
        this.consignCost = consignCost;
    }

    private int orderChannel;
    private int tradeStatus;
    private int isVip;
    private int expressId;
    private int showLogisticsBtn;
    private int isDirectBuy;
    private int is_open_666;
    private String red_button_word;
    private double consignTotal;
    private double consignCost;

    public int getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(int orderChannel) {
        this.orderChannel = orderChannel;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getExpressId() {
        return expressId;
    }

    /**
     * Unlike the other setters, this one returns the same object so calls can be chained.
     */
    public UserOrder setExpressId(int expressId) {
        this.expressId = expressId;
        return this;
    }

    public String getRed_button_word() {
        return red_button_word;
    }

    public void setRed_button_word(String red_button_word) {
        this.red_button_word = red_button_word;
    }

    public int getIs_open_666() {
        return is_open_666;
    }

    public void setIs_open_666(int is_open_666) {
        this.is_open_666 = is_open_666;
    }

    public int getIsDirectBuy() {
        return isDirectBuy;
    }

    public void setIsDirectBuy(int isDirectBuy) {
        this.isDirectBuy = isDirectBuy;
    }

    public int getShowLogisticsBtn() {
        return showLogisticsBtn;
    }

    public void setShowLogisticsBtn(int showLogisticsBtn) {
        this.showLogisticsBtn = showLogisticsBtn;
    }

    private String orderId;// 订单编号
    private double cost;
    /**
     * Starts at 0 explicitly, and is held as an int, so the deadline value must fit a 32-bit
     * signed number.
     */
    private int payTillTime = 0;//订单支付截止时间
    /**
     * Boxed Double, so it stays null until set, and unboxing it into a double without a null check
     * throws NullPointerException.
     */
    private Double freight;// 运费
    private List<NormalOrderProduct> proList;// 订单中的产品列表
    private int orderCount;
    private String targetName;
    private String targetId;
    private int deliveryType;
    private String takingCode;
    private String returnId;
    private int returnStatus;
    private int targetType;
    private int specialOrder;
    private double totalCost;
    private double totalPrice;
    private boolean select = false;
    private int orderStatus;
    private int isOverSell;
    private int efunPlusType;
    private int discountType;
    private int hasWin;

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setFreight(Double freight) {
        this.freight = freight;
    }

    public Double getFreight() {
        return freight;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getSpecialOrder() {
        return specialOrder;
    }

    public void setSpecialOrder(int specialOrder) {
        this.specialOrder = specialOrder;
    }

    /**
     * The setter keeps the caller's list reference and getProList hands that same reference back,
     * so changes made through either side show up in this order.
     */
    public void setProList(List<NormalOrderProduct> proList) {
        this.proList = proList;
    }

    public List<NormalOrderProduct> getProList() {
        return proList;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getReturnId() {
        return returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    /**
     * Stores the value as given; RETURN_STATUS_TO_SENT and RETURN_STATUS_SENT are the named
     * values.
     */
    public void setReturnStatus(int status) {
        this.returnStatus = status;
    }

    public int getPayTillTime() {
        return payTillTime;
    }

    public void setPayTillTime(int payTillTime) {
        this.payTillTime = payTillTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTakingCode() {
        return takingCode;
    }

    public void setTakingCode(String takingCode) {
        this.takingCode = takingCode;
    }

    public int getIsOverSell() {
        return isOverSell;
    }

    public void setIsOverSell(int isOverSell) {
        this.isOverSell = isOverSell;
    }

    public int getEfunPlusType() {
        return efunPlusType;
    }

    public void setEfunPlusType(int efunPlusType) {
        this.efunPlusType = efunPlusType;
    }

    public int getHasWin() {
        return hasWin;
    }

    public void setHasWin(int hasWin) {
        this.hasWin = hasWin;
    }
}
