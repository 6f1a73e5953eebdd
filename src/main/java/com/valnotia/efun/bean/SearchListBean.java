/*
 * Serializable row of a product search result, filled field by field through setters and read back
 * through getters with no validation. Named constants give the codes for some fields: TYPE_ values
 * for product_source, STATUS_ values for product_status, and the O2O_TAG_ and EFUN_FLAG_ pairs for
 * the o2o and efun flags. Int fields start at 0 and object fields at null until set.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

/**
 * 搜索商品列表
 */
public class SearchListBean implements Serializable {

    private static final long serialVersionUID = 3919597999444880390L;

    /**
     * These flag constants are Strings while the o2o and efun fields below are ints, so a check
     * needs a conversion, e.g. String.valueOf(getO2o()).equals(O2O_TAG_TRUE) is true when o2o is
     * 1.
     */
    public static final String O2O_TAG_FALSE = "0"; // 不需要配送
    public static final String O2O_TAG_TRUE = "1"; // 需要配送

    public static final String EFUN_FLAG_FALSE = "0"; // 不显示分(积分/股份)
    public static final String EFUN_FLAG_TRUE = "1"; // 显示分(积分/股份)

    /**
     * Codes 1 to 4 match the product_source comment below; 0, the field's default, is none of
     * them.
     */
    public static final int TYPE_SELF_MONOPOLY = 1; // 自营专柜
    public static final int TYPE_SELF_PUBLIC = 2; // 自营公共
    public static final int TYPE_THIRD_PART_SHOP = 3; // 第三方商家
    public static final int TYPE_THIRD_PART_SUPPLIERS = 4; // 第三方供应商

    /**
     * STATUS_NO_SHELVES equals the default 0 of product_status, so a row whose status was never
     * set compares equal to it.
     */
    public static final int STATUS_NO_SHELVES = 0; // 无货
    public static final int STATUS_NORMAL = 1; // 正常
    public static final int STATUS_LACK = 2; // 缺货

    /*
     * 1 - 自营专柜商品 2 - 自营公共商品 3 - 第三方商家商品 4 - 第三方供应商商品
     */
    private int product_source = 0; // 商品类型

    /*
     * 0 - 改商品无货，点击`到货提醒` 1 - 正常商品，点击`加入购物车`
     */
    private int product_status = 0; // 商品是否有货

    private String product_name; // 商品名称

    /*
     * 0 - 不显示分(积分/股份) 1 - 显示分(积分/股份)
     */
    private int efun = 0; // 是否显示分(积分/股份)

    /*
     * 0 - 不需要配送 1 - 需要配送
     */
    private int o2o = 0; // 是否需要配送（国内配送和O2O配送）

    private String product_img; // 商品图片地址
    /**
     * id, supplier_id and shop_id are Strings, unlike the int proId in other beans of this
     * package.
     */
    private String id; // 商品id
    private String supplier_id; // 供货商id
    private String supplier_name; // 供货商名称
    private String shop_id;
    private String shop_name;

    /**
     * com and score have no codes declared for them here; both start at 0.
     */
    private int com;

    private double score;

    /**
     * An unset price and a price set to 0 look the same.
     */
    private double price = 0;

    /**
     * //为0是不加OMG,为1加OMG,为2非EFUN非O2O商品,为3EFUN、O2O公共
     */
    private int prop = 0;

    public void setCom(int com) {
        this.com = com;
    }

    public int getCom() {
        return com;
    }

    /**
     * Accepts any int; nothing checks it against the TYPE_ codes.
     */
    public void setProduct_source(int product_source) {
        this.product_source = product_source;
    }

    public int getProduct_source() {
        return product_source;
    }

    public void setProduct_status(int product_status) {
        this.product_status = product_status;
    }

    public int getProduct_status() {
        return product_status;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setO2o(int o2o) {
        this.o2o = o2o;
    }

    public int getO2o() {
        return o2o;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getScore() {
        return score;
    }

    public void setEfun(int efun) {
        this.efun = efun;
    }

    public int getEfun() {
        return efun;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setProp(int prop) {
        this.prop = prop;
    }

    public int getProp() {
        return prop;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

}
