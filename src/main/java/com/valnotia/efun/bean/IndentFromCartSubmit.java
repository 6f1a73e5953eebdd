/*
 * Carries two strings, orderIds and remainToPay, with plain accessors and no parsing, so their
 * format is whatever the setters received; toString prints both in single quotes and shows null as
 * the text null.
 */
package com.valnotia.efun.bean;

public class IndentFromCartSubmit {

    private String orderIds;
    private String remainToPay;

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getRemainToPay() {
        return remainToPay;
    }

    public void setRemainToPay(String remainToPay) {
        this.remainToPay = remainToPay;
    }

    @Override
    public String toString() {
        return "IndentFromCartSubmit{" +
                "orderIds='" + orderIds + '\'' +
                ", remainToPay='" + remainToPay + '\'' +
                '}';
    }
}
