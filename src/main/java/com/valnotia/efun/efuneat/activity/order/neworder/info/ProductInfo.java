/*
 * Serializable record for one ordered product. NewFunAdapter reads its name, property, count and
 * price to fill a row. Unset fields are null, or 0.0 for sales_discount.
 */
package com.valnotia.efun.efuneat.activity.order.neworder.info;

import java.io.Serializable;

public class ProductInfo implements Serializable{
    private String product_id;

    /**
     * Price, original price and count are Strings, so they are shown exactly as stored and must be
     * parsed before doing any arithmetic.
     */
    private String price;
    private String original_price;
    /**
     * As a String, count "3" is shown by NewFunAdapter as "x3".
     */
    private String count;
    private String product_name;
    /**
     * The only numeric field here, a double that defaults to 0.0.
     */
    private double sales_discount;
    private String product_property;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public double getSales_discount() {
        return sales_discount;
    }

    public void setSales_discount(double sales_discount) {
        this.sales_discount = sales_discount;
    }

    public String getProduct_property() {
        return product_property;
    }

    public void setProduct_property(String product_property) {
        this.product_property = product_property;
    }
}
