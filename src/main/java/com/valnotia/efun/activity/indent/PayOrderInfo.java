/*
 * Holds a payment result: the online total to pay as a double, plus order numbers and ids, each in
 * a singular and a plural-named String field, with plain getters and setters only.
 */
package com.valnotia.efun.activity.indent;

public class PayOrderInfo {
    private double onlineTotalPay;
    /**
     * orderNos and orderIds are single Strings like orderNo and orderId; nothing here splits,
     * joins or relates the two forms.
     */
    private String orderNos;
    private String orderNo;
    private String orderId;
    private String orderIds;

    public void setOnlineTotalPay(double onlineTotalPay) {
        this.onlineTotalPay = onlineTotalPay;
    }

    public double getOnlineTotalPay() {
        return onlineTotalPay;
    }

    public void setOrderNos(String orderNos) {
        this.orderNos = orderNos;
    }

    public String getOrderNos() {
        return orderNos;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }
}
