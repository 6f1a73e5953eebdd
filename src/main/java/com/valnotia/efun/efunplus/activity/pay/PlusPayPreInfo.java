/*
 * Holds the pre-payment figures for one order as a plain Serializable bean: money amounts as
 * doubles, points and red-packet data as ints and strings, the shop identity, and a list of
 * ProductItem rows. The getters and setters only read and write fields, with no checks or
 * calculations, so keeping the totals consistent with each other is up to whoever fills the
 * object. ProductItem is a non-static inner class, so each row is tied to an enclosing
 * PlusPayPreInfo instance.
 */
package com.valnotia.efun.efunplus.activity.pay;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and an object serialized before the change can then no longer be
 * read back.
 */
public class PlusPayPreInfo implements Serializable {

    /**
     * Unset doubles and ints default to 0 and strings to null, so nothing here tells a value that
     * was never set from one that was zero.
     */
    private double needPayPrice;
    private String integralCashUseRule;//积分抵用说明
    private int canUseIntegral;//可使用积分数
    private double redpackDiscount;
    private int redpackId;//红包ID
    private int redpackCount;//红包个数
    private double canUseIntegralDiscount;//可使用积分抵用金额
    private String shopName;//商家名称
    private List<ProductItem> proList;//商品集合
    private double needPayCost;//需付款
    private int redpackType;//红包类型
    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning, so callers
     * decide how to read it.
     */
    private int isShowRedpack;
    private String packId;//红包号码

    /**
     * These totals are independent fields; no method here sums proList or compares them with
     * needPayPrice or needPayCost.
     */
    private double total;
    private double prePayTotal;
    private int integral;
    private double discountPriceTotal;
    private double redpackPrice;

    private String validTime;
    private String shopId;

    /**
     * The cash fields are likewise independent. Nothing here caps canUseCash at maxCanUseCash, so
     * a caller that needs that bound has to enforce it.
     */
    private double cash;
    private double maxCanUseCash;
    private double canUseCash;

    public double getNeedPayPrice() {
        return needPayPrice;
    }

    public void setNeedPayPrice(double needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public String getIntegralCashUseRule() {
        return integralCashUseRule;
    }

    public void setIntegralCashUseRule(String integralCashUseRule) {
        this.integralCashUseRule = integralCashUseRule;
    }

    public int getCanUseIntegral() {
        return canUseIntegral;
    }

    public void setCanUseIntegral(int canUseIntegral) {
        this.canUseIntegral = canUseIntegral;
    }

    public double getRedpackDiscount() {
        return redpackDiscount;
    }

    public void setRedpackDiscount(double redpackDiscount) {
        this.redpackDiscount = redpackDiscount;
    }

    public int getRedpackId() {
        return redpackId;
    }

    public void setRedpackId(int redpackId) {
        this.redpackId = redpackId;
    }

    public int getRedpackCount() {
        return redpackCount;
    }

    public void setRedpackCount(int redpackCount) {
        this.redpackCount = redpackCount;
    }

    public double getCanUseIntegralDiscount() {
        return canUseIntegralDiscount;
    }

    public void setCanUseIntegralDiscount(double canUseIntegralDiscount) {
        this.canUseIntegralDiscount = canUseIntegralDiscount;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object; the
     * value is null until setProList is called.
     */
    public List<ProductItem> getProList() {
        return proList;
    }

    /**
     * Keeps the caller's list reference without copying, so both share it afterward. The list and
     * its rows must be Serializable for the whole object to serialize.
     */
    public void setProList(List<ProductItem> proList) {
        this.proList = proList;
    }

    public double getNeedPayCost() {
        return needPayCost;
    }

    public void setNeedPayCost(double needPayCost) {
        this.needPayCost = needPayCost;
    }

    public int getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(int redpackType) {
        this.redpackType = redpackType;
    }

    /**
     * Returns the raw int as stored, 0 when never set.
     */
    public int getIsShowRedpack() {
        return isShowRedpack;
    }

    public void setIsShowRedpack(int isShowRedpack) {
        this.isShowRedpack = isShowRedpack;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getPrePayTotal() {
        return prePayTotal;
    }

    public void setPrePayTotal(double prePayTotal) {
        this.prePayTotal = prePayTotal;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public double getDiscountPriceTotal() {
        return discountPriceTotal;
    }

    public void setDiscountPriceTotal(double discountPriceTotal) {
        this.discountPriceTotal = discountPriceTotal;
    }

    public double getRedpackPrice() {
        return redpackPrice;
    }

    public void setRedpackPrice(double redpackPrice) {
        this.redpackPrice = redpackPrice;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getMaxCanUseCash() {
        return maxCanUseCash;
    }

    public void setMaxCanUseCash(double maxCanUseCash) {
        this.maxCanUseCash = maxCanUseCash;
    }

    public double getCanUseCash() {
        return canUseCash;
    }

    public void setCanUseCash(double canUseCash) {
        this.canUseCash = canUseCash;
    }

    /**
     * Being a non-static inner class, a ProductItem can only be created through an existing
     * PlusPayPreInfo (outer.new ProductItem()), and serializing a row also writes its enclosing
     * object. Any tool that builds rows reflectively must supply that outer instance.
     */
    public class ProductItem implements Serializable {
        private String efunOrderId;
        /**
         * discountPrice, discount, prePay, supplierPrice and eqPrice are stored independently; no
         * method derives one price from another.
         */
        private double discountPrice;//折扣价
        private double discount;//折扣
        private String efunDetailId;
        private int giveIntegral;//积分
        private double supplierPrice;
        private String proImg;//图片
        /**
         * An int flag whose values this class does not interpret.
         */
        private int isWin;
        private String proNo;
        private double prePay;
        private String proProperty;
        private int proId;
        private int efunId;
        private double eqPrice;
        private String proName;//商品名称
        private String skuCode;//sku码
        /**
         * Kept as a String while the other price fields are doubles, so any arithmetic with it
         * needs parsing by the caller.
         */
        private String luckyDiscount;

        /**
         * Order and detail ids are strings while proId and efunId are ints, so lookups and
         * comparisons must match these types.
         */
        public String getEfunOrderId() {
            return efunOrderId;
        }

        public void setEfunOrderId(String efunOrderId) {
            this.efunOrderId = efunOrderId;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public String getEfunDetailId() {
            return efunDetailId;
        }

        public void setEfunDetailId(String efunDetailId) {
            this.efunDetailId = efunDetailId;
        }

        public int getGiveIntegral() {
            return giveIntegral;
        }

        public void setGiveIntegral(int giveIntegral) {
            this.giveIntegral = giveIntegral;
        }

        public double getSupplierPrice() {
            return supplierPrice;
        }

        public void setSupplierPrice(double supplierPrice) {
            this.supplierPrice = supplierPrice;
        }

        public String getProImg() {
            return proImg;
        }

        public void setProImg(String proImg) {
            this.proImg = proImg;
        }

        public int getIsWin() {
            return isWin;
        }

        public void setIsWin(int isWin) {
            this.isWin = isWin;
        }

        public String getProNo() {
            return proNo;
        }

        public void setProNo(String proNo) {
            this.proNo = proNo;
        }

        public double getPrePay() {
            return prePay;
        }

        public void setPrePay(double prePay) {
            this.prePay = prePay;
        }

        public String getProProperty() {
            return proProperty;
        }

        public void setProProperty(String proProperty) {
            this.proProperty = proProperty;
        }

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public int getEfunId() {
            return efunId;
        }

        public void setEfunId(int efunId) {
            this.efunId = efunId;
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

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getLuckyDiscount() {
            return luckyDiscount;
        }

        public void setLuckyDiscount(String luckyDiscount) {
            this.luckyDiscount = luckyDiscount;
        }
    }

}
