/*
 * Carries one ordered product line: ids, name, image, quantity, price, discount data, gifted cash
 * and points, and two long time values. Each field is reached through its own getter and setter,
 * which store and return the value unchanged. Fields are declared among the accessors; that
 * placement has no effect on behavior or on serialization, which goes by field name.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;

public class EatProductInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * edits; changing this number makes those copies fail to deserialize.
     */
    private static final long serialVersionUID = 3479147787624971345L;
    //打折促销最低下单价格
    private String floorPrice;

    public String getFloorPrice() {
        return floorPrice;
    }

    public void setFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }

    /**
     * The nineOff values are longs returned unchanged; this class fixes no unit or epoch for them.
     */
    public long getNineOffBuyTime() {
        return nineOffBuyTime;
    }

    public void setNineOffBuyTime(long nineOffBuyTime) {
        this.nineOffBuyTime = nineOffBuyTime;
    }

    public double getDiscountVal() {
        return discountVal;
    }

    public void setDiscountVal(double discountVal) {
        this.discountVal = discountVal;
    }

    /**
     * efun_id is a long while efunOrderId and efunOrderDetailId are Strings, so the ids keep
     * different types when copied between fields.
     */
    private long efun_id;

    public long getEfun_id() {
        return efun_id;
    }

    public void setEfun_id(long efun_id) {
        this.efun_id = efun_id;
    }

    public double getGive_away_cash() {
        return give_away_cash;
    }

    public void setGive_away_cash(double give_away_cash) {
        this.give_away_cash = give_away_cash;
    }

    //送的现金
    private double give_away_cash;

    private long nineOffBuyTime;


    public long getNineOffTime() {
        return nineOffTime;
    }

    public void setNineOffTime(long nineOffTime) {
        this.nineOffTime = nineOffTime;
    }

    private long nineOffTime;
    //享打折的金额
    private double discountVal;
    //赠送积分
    private int give_away_integral;
    private String buy_id;
    private int id;
    private String efunOrderId = "";
    private String proProp = "";
    //产品数量
    private int number;
    //产品价格
    private double price;
    private String subPrice;
    private String proId = "";
    //优惠金额
    private String discount = "";
    private String efunOrderDetailId = "";
    /**
     * discountType is a raw int defaulting to 0; its values are not checked here.
     */
    private int discountType;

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

    private String proName = "";
    private String proImg = "";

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

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getEfunOrderDetailId() {
        return efunOrderDetailId;
    }

    public void setEfunOrderDetailId(String efunOrderDetailId) {
        this.efunOrderDetailId = efunOrderDetailId;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }


    public String getBuy_id() {
        return buy_id;
    }

    public void setBuy_id(String buy_id) {
        this.buy_id = buy_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getSubPrice() {
        return subPrice;
    }

    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    /**
     * give_away_integral is an int, so fractional points cannot be stored in it.
     */
    public int getGive_away_integral() {
        return give_away_integral;
    }

    public void setGive_away_integral(int give_away_integral) {
        this.give_away_integral = give_away_integral;
    }
}
