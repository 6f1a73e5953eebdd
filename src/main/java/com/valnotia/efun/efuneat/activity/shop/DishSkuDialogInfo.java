/*
 * A serializable holder for the SKU currently chosen in the dish dialog: its code, price, product
 * and shop ids, sort id and cart count, plus an optional list of SkuItem entries. SkuItem is a
 * non-static inner class, so each item keeps a reference to its enclosing object and is serialized
 * together with it.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;
import java.util.List;

/**
 * 当前选中的sku基本信息
 *
 */
public class DishSkuDialogInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps data serialized earlier readable after compatible changes.
     */
    private static final long serialVersionUID = -7981473573333227207L;

    private String skuCode;
    private double price;
    private String proName;
    /**
     * shopId is a String while proId and sortId are ints.
     */
    private String shopId;
    /**
     * cartNum at this level is separate from each SkuItem's own cartNum; nothing here keeps the
     * two in step.
     */
    private int cartNum;
    private int proId;
    private int sortId;

    public List<SkuItem> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuItem> skuList) {
        this.skuList = skuList;
    }

    /**
     * Declared after its accessors and starts as null, so callers must check for null before
     * iterating.
     */
    private List<SkuItem> skuList=null;

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }
    /**
     * SkuItem has no serialVersionUID of its own, so its stream id follows its field layout.
     */
    public class SkuItem implements Serializable {

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        private double price;
        private String property;
        /**
         * The quantity of this particular SKU, stored as given without range checks.
         */
        private int cartNum;
        private String skuCode;

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public int getCartNum() {
            return cartNum;
        }

        public void setCartNum(int cartNum) {
            this.cartNum = cartNum;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

    }
}
