/*
 * Holds the contents of a shopping cart: overall totals plus the list of CartItem entries that
 * PlusShopCartAdapter shows and edits. The class has only fields with plain getters and setters.
 * Nothing here recomputes the totals when an item's count changes, so they keep whatever values
 * were last set.
 */
package com.valnotia.efun.efunplus.activity.shop;

import java.io.Serializable;
import java.util.List;

public class PlusShopCartInfo implements Serializable{

    private double totalPrice;
    private int totalCount;
    private double totalOnePrice;
    /**
     * If this list is handed to PlusShopCartAdapter, that adapter removes entries from it in place
     * when their count falls below one.
     */
    private List<CartItem> cartList;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public double getTotalOnePrice() {
        return totalOnePrice;
    }

    public void setTotalOnePrice(double totalOnePrice) {
        this.totalOnePrice = totalOnePrice;
    }

    public List<CartItem> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartItem> cartList) {
        this.cartList = cartList;
    }

    /**
     * Declared as an inner, non-static class, so each instance belongs to an enclosing
     * PlusShopCartInfo instance.
     */
    public class CartItem {
        /**
         * A stored value only. PlusShopCartAdapter builds its row total from efunPrice times count
         * instead of reading this field.
         */
        private double efunPriceSubtotal;
        private int proSource;
        private int proId;
        /**
         * PlusShopCartAdapter raises or lowers this by one after each successful plus or minus
         * request.
         */
        private int count;
        private double eqPrice;
        private String proName;
        private double efunPrice;
        /**
         * Identifies the item in quantity-change requests, where it is sent as the skuCode form
         * field.
         */
        private String skuCode;
        private String properties;
        private String proImg;

        public double getEfunPriceSubtotal() {
            return efunPriceSubtotal;
        }

        public void setEfunPriceSubtotal(double efunPriceSubtotal) {
            this.efunPriceSubtotal = efunPriceSubtotal;
        }

        public int getProSource() {
            return proSource;
        }

        public void setProSource(int proSource) {
            this.proSource = proSource;
        }

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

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

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public double getEfunPrice() {
            return efunPrice;
        }

        public void setEfunPrice(double efunPrice) {
            this.efunPrice = efunPrice;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getProperties() {
            return properties;
        }

        public void setProperties(String properties) {
            this.properties = properties;
        }

        public String getProImg() {
            return proImg;
        }

        public void setProImg(String proImg) {
            this.proImg = proImg;
        }
    }
}
