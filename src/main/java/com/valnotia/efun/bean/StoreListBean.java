/*
 * Serializable row for a list of shops or suppliers: names, logo, address, counts and rates held
 * as Strings, plus int flags for self, efun, o2o, prop, certification and deposit. Data enter and
 * leave only through plain setters and getters.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

/**
 * 专区商品列表
 */
public class StoreListBean implements Serializable {
    private static final long serialVersionUID = 6334425746832518854L;

    /**
     * isSelf uses these two codes and defaults to SELF_FALSE, so a row whose flag was never set
     * reads as 0.
     */
    public static final int SELF_FALSE = 0; // 不是专铺商品
    public static final int SELF_TRUE = 1; // 是专铺商品

    /**
     * The only String field with a non-null default; every other String here is null until set.
     */
    private String primary = ""; // 自营商品专柜编码 or 第三方供货商编码
    private String address; // 供货商地址
    private String fav_count; // 头像旁边灰色文字（例：母婴87 关注 4）
    private String shop_logo; // 供货商图片
    private String shop_name; // 供货商名称
    /**
     * pro_nums, fav_count and good_rate are Strings, so any arithmetic on them needs parsing
     * first, and an unset value is null.
     */
    private String pro_nums; // 该供货商下的商品数量
    private String id; // 供货商id
    private String good_rate; // 好评率
    private int isSelf = SELF_FALSE;
    /**
     * efun, o2o and prop start at 0; this class declares no constants for their codes.
     */
    private int efun = 0;
    private int o2o = 0;
    private int prop = 0;
    private int certificationFlag;// 是否认证标志 0：未认证 1：已认证
    /**
     * An int defaulting to 0, with no unit or range stated here.
     */
    private int deposit;

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getEfun() {
        return efun;
    }

    public void setEfun(int efun) {
        this.efun = efun;
    }

    public int getCertificationFlag() {
        return certificationFlag;
    }

    public void setCertificationFlag(int certificationFlag) {
        this.certificationFlag = certificationFlag;
    }

    public int getProp() {
        return prop;
    }

    public void setProp(int prop) {
        this.prop = prop;
    }

    public int getO2o() {
        return o2o;
    }

    public void setO2o(int o2o) {
        this.o2o = o2o;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setGood_rate(String good_rate) {
        this.good_rate = good_rate;
    }

    public String getGood_rate() {
        return good_rate;
    }

    public void setFav_count(String fav_count) {
        this.fav_count = fav_count;
    }

    public String getFav_count() {
        return fav_count;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setPro_nums(String pro_nums) {
        this.pro_nums = pro_nums;
    }

    public String getPro_nums() {
        return pro_nums;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

}
