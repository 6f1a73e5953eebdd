/*
 * Holds one VIP card order as returned by the detail endpoint; fastjson fills it through its
 * setters and the detail screen reads it through its getters. Every field is a string except the
 * two amounts, and the class is Serializable, so an instance can be written out with Java
 * serialization.
 */
package com.valnotia.efun.activity.personal.indent.indent_detail;

import java.io.Serializable;

public class VipCardDetailInfo implements Serializable {
    /**
     * Kept as a string; the chat action sends it as the goods id.
     */
    private String id;
    private String no;
    private String ca_no;
    /**
     * Timestamps stay as the server's strings and are shown without reformatting.
     */
    private String create_time;
    private String level;
    private String user_name;
    private String mobile;
    /**
     * A count kept as a string and shown after an x, so a value of 2 appears as x2.
     */
    private String coupies;
    private String remark;
    private String third_bill_no;
    private String coupon_name;
    /**
     * The detail screen only checks whether this contains W to choose the payment label.
     */
    private String pay_way;
    private String platform;
    private String pay_time;
    private String update_time;
    private String user_id;
    /**
     * A primitive, so it reads 0 when the payload has no cash key.
     */
    private double cash;
    /**
     * Starts at 399 so a payload without this key still shows that list price; a key present in
     * the payload replaces it through setVipPrice.
     */
    private double vipPrice = 399;

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getCa_no() {
        return ca_no;
    }

    public void setCa_no(String ca_no) {
        this.ca_no = ca_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCoupies() {
        return coupies;
    }

    public void setCoupies(String coupies) {
        this.coupies = coupies;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getThird_bill_no() {
        return third_bill_no;
    }

    public void setThird_bill_no(String third_bill_no) {
        this.third_bill_no = third_bill_no;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }
}
