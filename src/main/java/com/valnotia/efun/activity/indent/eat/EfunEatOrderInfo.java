/*
 * Holds an eat order's confirmation data: the user's available integral and cash, the integral
 * that may be used, total freight and product cost, a version string, a token and a list of
 * EfunEatOrderListInfo entries, each holding EfunEatProductInfo lines. The totals are set directly
 * and are not computed from orderList. Every class in this chain implements Serializable, so the
 * whole tree can be serialized together.
 */
package com.valnotia.efun.activity.indent.eat;

import java.io.Serializable;
import java.util.List;

public class EfunEatOrderInfo implements Serializable{
    //用户总可用积分
    private int userIntegral;
    //总运费
    private double totalFreight;
    //商品总成本
    private double productTotalCost;
    //可使用积分数
    private int costIntegral;
    //版本号
    private String versionNo;
    //订单列表
    private List<EfunEatOrderListInfo> orderList;
    //用户可用现金
    private double userCash;
    //订单token
    private String jfinalToken;

    public void setUserIntegral(int userIntegral) {
        this.userIntegral = userIntegral;
    }

    public int getUserIntegral() {
        return userIntegral;
    }

    public void setTotalFreight(double totalFreight) {
        this.totalFreight = totalFreight;
    }

    public double getTotalFreight() {
        return totalFreight;
    }

    public void setProductTotalCost(double productTotalCost) {
        this.productTotalCost = productTotalCost;
    }

    public double getProductTotalCost() {
        return productTotalCost;
    }

    public void setCostIntegral(int costIntegral) {
        this.costIntegral = costIntegral;
    }

    /**
     * Stored as given; nothing here checks it against userIntegral.
     */
    public int getCostIntegral() {
        return costIntegral;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getVersionNo() {
        return versionNo;
    }

    /**
     * Keeps the caller's list, not a copy. For this Serializable object to serialize, the list's
     * own class must be serializable, as its elements already are.
     */
    public void setOrderList(List<EfunEatOrderListInfo> orderList) {
        this.orderList = orderList;
    }

    public List<EfunEatOrderListInfo> getOrderList() {
        return orderList;
    }

    public void setUserCash(double userCash) {
        this.userCash = userCash;
    }

    public double getUserCash() {
        return userCash;
    }

    public void setJfinalToken(String jfinalToken) {
        this.jfinalToken = jfinalToken;
    }

    public String getJfinalToken() {
        return jfinalToken;
    }
}
