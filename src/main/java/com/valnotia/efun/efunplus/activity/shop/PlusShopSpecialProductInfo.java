/*
 * Holds one product entry as plain fields with getters and setters and no logic. Prices and the
 * sale start time stay as strings exactly as set, with no parsing. Being Serializable lets
 * instances be written by Java serialization, for example into an Intent or Bundle extra.
 */
package com.valnotia.efun.efunplus.activity.shop;

import java.io.Serializable;

public class PlusShopSpecialProductInfo implements Serializable {
    /**
     * A fixed id keeps serialized instances readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = -484869896956100169L;
    /**
     * Primitive fields hold 0 until a setter assigns them.
     */
    private int cartNum;
    private String saleStartTime;
    private int hotIsSell;
    private int hotStatus;
    private int isPackage;
    private int proId;
    /**
     * Price fields are text, so any arithmetic needs the caller to parse them first.
     */
    private String price;
    private String proImg;
    private String eqPrice;
    private String proName;
    private String specialPrice;
    private String skuCode;
    private int status;

    public String getSaleStartTime() {
        return saleStartTime;
    }

    public void setSaleStartTime(String saleStartTime) {
        this.saleStartTime = saleStartTime;
    }

    public int getHotIsSell() {
        return hotIsSell;
    }

    public void setHotIsSell(int hotIsSell) {
        this.hotIsSell = hotIsSell;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public int getHotStatus() {
        return hotStatus;
    }

    public void setHotStatus(int hotStatus) {
        this.hotStatus = hotStatus;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * proId is an int, while other product models here use String identifiers.
     */
    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(String eqPrice) {
        this.eqPrice = eqPrice;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    /**
     * status is a separate field from hotStatus and is set independently.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
