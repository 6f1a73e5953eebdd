/*
 * Serializable holder for one product reference in an evaluation: an integer type plus product and
 * SKU identifier strings, each with a plain getter and setter; SaveEvaluateInfo carries a list of
 * these.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;

public class ProsInfo implements Serializable{
    private int type;
    private String product_id;
    private String sku_code;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }
}
