/*
 * Holds the order preview that loadPreInfo parses from the server with fastjson. Values are
 * matched by field name, and PlusJoinAty reads them to fill its views (refreshInfo), to send snap
 * with the order (submitOrder), and to show the no-refund time (confirmPurchase). ProductItem is
 * one line in proList, which PlusJoinGoodAdapter lists.
 */
package com.valnotia.efun.efunplus.activity.pay;

import java.io.Serializable;
import java.util.List;

public class PlusJoinPreInfo implements Serializable {
    /**
     * The amount shown in tvNeedPay. showPayPop then reads that text back as the amount to pay.
     */
    private double needPayByCash;
    /**
     * Shown exactly as it arrives, without parsing; null or empty makes the screen use "2小时"
     * instead.
     */
    private String expireTime;
    /**
     * Shown as the market total.
     */
    private double totalPrice;
    private String shopName;
    /**
     * Given unchanged to PlusJoinGoodAdapter, which treats null as an empty list.
     */
    private List<ProductItem> proList;
    private String shopId;
    /**
     * The user's whole cash balance, shown inside "( 共 ¥… )".
     */
    private double userCash;
    /**
     * Shown in both tvTotal and tvEfunTotal.
     */
    private double totalEfunPrice;
    /**
     * Shown twice, as the available cash and as the deduction.
     */
    private double canUseCash;
    /**
     * Sent back with the order only when it is non-empty.
     */
    private String snap;
    private boolean showEfunEatTip;

    public String getSnap() {
        return snap;
    }

    /**
     * Unlike the other setters, this one returns this, so calls can be chained.
     */
    public PlusJoinPreInfo setSnap(String snap) {
        this.snap = snap;
        return this;
    }

    public double getNeedPayByCash() {
        return needPayByCash;
    }

    public void setNeedPayByCash(double needPayByCash) {
        this.needPayByCash = needPayByCash;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<ProductItem> getProList() {
        return proList;
    }

    public void setProList(List<ProductItem> proList) {
        this.proList = proList;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public double getUserCash() {
        return userCash;
    }

    public void setUserCash(double userCash) {
        this.userCash = userCash;
    }

    public double getTotalEfunPrice() {
        return totalEfunPrice;
    }

    public void setTotalEfunPrice(double totalEfunPrice) {
        this.totalEfunPrice = totalEfunPrice;
    }

    public double getCanUseCash() {
        return canUseCash;
    }

    public void setCanUseCash(double canUseCash) {
        this.canUseCash = canUseCash;
    }

    public boolean isShowEfunEatTip() {
        return showEfunEatTip;
    }

    public void setShowEfunEatTip(boolean showEfunEatTip) {
        this.showEfunEatTip = showEfunEatTip;
    }

    /**
     * One product line of the preview. The adapter shows proName, efunPrice with a per-portion
     * suffix, and count.
     */
    public class ProductItem {
        private double efunPriceSubtotal;
        private int proId;
        /**
         * Number of portions, shown as plain text in the row.
         */
        private int count;
        private double eqPrice;
        private String proName;
        /**
         * Unit price, shown formatted with "/份" appended.
         */
        private double efunPrice;
        private String skuCode;
        private String properties;
        private String proImg;

        public double getEfunPriceSubtotal() {
            return efunPriceSubtotal;
        }

        public void setEfunPriceSubtotal(double efunPriceSubtotal) {
            this.efunPriceSubtotal = efunPriceSubtotal;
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
