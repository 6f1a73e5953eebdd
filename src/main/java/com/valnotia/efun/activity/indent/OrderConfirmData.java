/*
 * Holds the figures of an order confirmation: the address list, the per-shop orders, the user's
 * points and cash, the points this order costs, the freight and product totals, and a jfinalToken
 * string. Points and cash each have two setters, one taking a primitive and one a wrapper, and
 * both write the same field.
 */
package com.valnotia.efun.activity.indent;

import java.util.List;

public class OrderConfirmData {

    //region 收件人地址列表
    private List<Object> recAddressList;
    public void setRecAddressList(List<Object> recAddressList) {
        this.recAddressList = recAddressList;
    }
    public List<Object> getRecAddressList() {
        return recAddressList;
    }
    //endregion

    //region 订单列表
    private List<ShopOrder> orderList;
    public List<ShopOrder> getOrderList() {
        return orderList;
    }
    public void setOrderList(List<ShopOrder> orderList) {
        this.orderList = orderList;
    }
    //endregion

    //region 用户积分
    private Integer userIntegral;
    public void setUserIntegral(int userIntegral) {
        this.userIntegral = userIntegral;
    }
    public Integer getUserIntegral() {
        return userIntegral;
    }
    //endregion

    //region 此次交易消耗的总积分
    private Integer costIntegral;
    public void setCostIntegral(int costIntegral) {
        this.costIntegral = costIntegral;
    }
    public Integer getCostIntegral() {
        return costIntegral;
    }
    //endregion

    //region 总运费
    private double totalFreight;
    public double getTotalFreight() {
        return totalFreight;
    }
    public void setTotalFreight(double totalFreight) {
        this.totalFreight = totalFreight;
    }
    //endregion

    //region 商品总费用
    private double productTotalCost;
    public double getProductTotalCost() {
        return productTotalCost;
    }
    public void setProductTotalCost(double productTotalCost) {
        this.productTotalCost = productTotalCost;
    }
    //endregion

    //region userCash
    private double userCash;

    public double getUserCash() {
        return userCash;
    }

    /**
     * A null argument throws NullPointerException when it is unboxed into the double field.
     */
    public void setUserCash(Double userCash) {
        this.userCash = userCash;
    }

    /**
     * Java picks this overload for Integer arguments and the int one for int values; both write
     * the same field.
     */
    public void setUserIntegral(Integer userIntegral) {
        this.userIntegral = userIntegral;
    }

    public void setCostIntegral(Integer costIntegral) {
        this.costIntegral = costIntegral;
    }

    public void setUserCash(double userCash) {
        this.userCash = userCash;
    }

    //endregion

    //region jfinalToken
    private String jfinalToken;
    public String getJfinalToken() {
        return jfinalToken;
    }

    public void setJfinalToken(String jfinalToken) {
        this.jfinalToken = jfinalToken;
    }
    //endregion

}
