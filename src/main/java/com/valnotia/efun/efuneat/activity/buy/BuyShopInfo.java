/*
 * Serializable per-merchant block of a checkout, listed in BuyPreInfo.shopConsume. It holds the
 * merchant identifiers and name, a pack id, a product count, amounts, and the merchant's
 * BuyProductInfo lines, all stored exactly as set.
 */
package com.valnotia.efun.efuneat.activity.buy;

import java.io.Serializable;
import java.util.List;

public class BuyShopInfo implements Serializable {

    private static final long serialVersionUID = 8901619916398268959L;
    private String merchantId;
    private String merchantNo;
    private String merchantName;
    private String packId;
    /**
     * Stored separately from productList, so it does not follow changes to the list.
     */
    private int productNum;
    /**
     * amount, amountForEat and originalAmount are independent values; nothing here derives one
     * from another or from the product lines.
     */
    private double amount;
    private double amountForEat;
    private double originalAmount;

    /**
     * Null until setProductList is called, so callers must check before iterating.
     */
    private List<BuyProductInfo> productList = null;

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public double getAmountForEat() {
        return amountForEat;
    }

    public void setAmountForEat(double amountForEat) {
        this.amountForEat = amountForEat;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(double originalAmount) {
        this.originalAmount = originalAmount;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public List<BuyProductInfo> getProductList() {
        return productList;
    }

    public void setProductList(List<BuyProductInfo> productList) {
        this.productList = productList;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }
}
