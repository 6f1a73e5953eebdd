/*
 * Holds one product entry as plain serializable fields: product id and name, sku code, a count, a
 * properties string and two prices, with a getter and setter for each.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;

public class EatCartProinfo implements Serializable {

    /**
     * Kept fixed so that instances serialized earlier still deserialize after compatible field
     * changes.
     */
    private static final long serialVersionUID = 7246398912030021134L;

    private int count;
    private String skuCode;
    private int productId;
    private double eqPrice;
    private String properties;
    private String productName;
    /**
     * This price is held as a String, unlike eqPrice, which is a double. Any arithmetic with it
     * needs parsing first, for example Double.parseDouble("12.5").
     */
    private String price;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
