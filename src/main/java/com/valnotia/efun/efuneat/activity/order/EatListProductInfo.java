/*
 * Holds one product line of an order as a Serializable bean: identifiers, quantity and price text
 * are Strings, and the computed amounts (total, prePay, discountPay, realPay, saveUp,
 * originalPrice) are doubles. The class has no logic beyond getters, setters and a toString, which
 * prints the fields for logging. Every String field starts as "", so unset text reads as empty,
 * not null.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;

/**
 * Efun Eat 订单商品信息
 *
 */
public class EatListProductInfo implements Serializable {

    /**
     * Serialization id checked on read; changing it breaks deserialization of instances written
     * with the previous value.
     */
    private static final long serialVersionUID = -8416387462148982012L;

    private String efunOrderId = ""; // 所属订单ID
    private String proProp = ""; // 商品属性
    private String proId = ""; // 商品ID
    /**
     * The quantity is text, so a caller needing a number must parse it; parsing the default ""
     * with Integer.parseInt throws NumberFormatException.
     */
    private String count = ""; // 商品数量
    private String proName = ""; // 商品名称
    private String proImg = ""; // 商品图片
    /**
     * The discount is also kept as text; any arithmetic on it requires parsing first.
     */
    private String discount = ""; // 平摊的优惠（分）
    private int discountType;
    private String eqPrice = "";
    private String disPrice = "";
    /**
     * The double amounts default to 0.0 when not set, and nothing here keeps them consistent with
     * each other or with the String prices.
     */
    private double total;
    private double prePay;//原价
    private double discountPay;//优惠
    private double realPay;
    private double saveUp;
    private double originalPrice;
    private String efunOrderDetailId = "";
    private String integral = "";
    /**
     * Declared last and read and written only through its own getter and setter; toString does not
     * print it.
     */
    private String price = "";

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public double getPrePay() {
        return prePay;
    }

    public void setPrePay(double prePay) {
        this.prePay = prePay;
    }

    public double getDiscountPay() {
        return discountPay;
    }

    public void setDiscountPay(double discountPay) {
        this.discountPay = discountPay;
    }

    public double getRealPay() {
        return realPay;
    }

    public void setRealPay(double realPay) {
        this.realPay = realPay;
    }

    public double getSaveUp() {
        return saveUp;
    }

    public void setSaveUp(double saveUp) {
        this.saveUp = saveUp;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }



    public String getEfunOrderDetailId() {
        return efunOrderDetailId;
    }

    public void setEfunOrderDetailId(String efunOrderDetailId) {
        this.efunOrderDetailId = efunOrderDetailId;
    }

    public String getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(String eqPrice) {
        this.eqPrice = eqPrice;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getEfunOrderId() {
        return efunOrderId;
    }

    public void setEfunOrderId(String efunOrderId) {
        this.efunOrderId = efunOrderId;
    }

    public String getProProp() {
        return proProp;
    }

    public void setProProp(String proProp) {
        this.proProp = proProp;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProImg() {
        return proImg;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

    /**
     * String fields are printed inside single quotes and numeric fields without them, so an empty
     * String shows as '' and a null as 'null'.
     */
    @Override
    public String toString() {
        return "EatListProductInfo{" +
                "total=" + total +
                ", efunOrderId='" + efunOrderId + '\'' +
                ", proProp='" + proProp + '\'' +
                ", proId='" + proId + '\'' +
                ", count='" + count + '\'' +
                ", proName='" + proName + '\'' +
                ", proImg='" + proImg + '\'' +
                ", discount='" + discount + '\'' +
                ", discountType=" + discountType +
                ", eqPrice='" + eqPrice + '\'' +
                ", disPrice='" + disPrice + '\'' +
                ", efunOrderDetailId='" + efunOrderDetailId + '\'' +
                ", prePay=" + prePay +
                ", discountPay=" + discountPay +
                ", realPay=" + realPay +
                ", saveUp=" + saveUp +
                ", originalPrice=" + originalPrice +
                ", integral='" + integral + '\'' +
                '}';
    }
}
