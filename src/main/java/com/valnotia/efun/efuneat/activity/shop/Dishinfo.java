/*
 * Holds one dish's product data as plain fields with a getter and setter each, and implements
 * Serializable so instances can be written with Java serialization. Most setters return void, but
 * setHotIsSell and setSpecialPrice return this, so only those two can be chained.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;

public class Dishinfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes. Changing it makes those instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1853242110657373059L;
    private int proId;
    private int sortId;
    private int status;
    /**
     * This starts at 0 for a new object, and in this class only setCartNum changes it.
     */
    private int cartNum = 0;
    private String skuCode;
    private double price;
    private double eqPrice;
    private String proName;
    private String proImg;
    private int hotStatus;
    private String saleStartTime;
    private double specialPrice;
    private int hotIsSell;
    private int isPackage;

    /**
     * The accessors are named getIs_package and setIs_package rather than after the field
     * isPackage. Code that finds properties by accessor name therefore sees a property called
     * is_package.
     */
    public int getIs_package() {
        return isPackage;
    }

    public void setIs_package(int is_package) {
        this.isPackage = is_package;
    }

    public int getHotIsSell() {
        return hotIsSell;
    }

    /**
     * Returns this so calls can be chained, for example new
     * Dishinfo().setHotIsSell(1).setSpecialPrice(9.9).
     */
    public Dishinfo setHotIsSell(int hotIsSell) {
        this.hotIsSell = hotIsSell;
        return this;
    }

    public double getSpecialPrice() {
        return specialPrice;
    }

    public Dishinfo setSpecialPrice(double specialPrice) {
        this.specialPrice = specialPrice;
        return this;
    }

    public int getHotStatus() {
        return hotStatus;
    }

    public void setHotStatus(int hotStatus) {
        this.hotStatus = hotStatus;
    }

    public String getSaleStartTime() {
        return saleStartTime;
    }

    public void setSaleStartTime(String saleStartTime) {
        this.saleStartTime = saleStartTime;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public double getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public String getProImg() {
        return proImg;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
