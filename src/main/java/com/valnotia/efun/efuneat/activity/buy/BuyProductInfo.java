/*
 * Serializable record for one product line of a checkout, held in BuyShopInfo.productList. It
 * carries identifiers, a status, price and discount fields with ForEat variants, the name, SKU
 * text, image path and lottery time. Values are stored exactly as set; the class neither computes
 * prices from one another nor checks ranges.
 */
package com.valnotia.efun.efuneat.activity.buy;

import java.io.Serializable;

public class BuyProductInfo implements Serializable {


    /**
     * This fixed version id keeps earlier serialized forms readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1585201646529558330L;
    /**
     * The detail id is a String, while efunId and productId are int.
     */
    private String efunOrderDetailId;
    private int efunId;
    private int productId;
    /**
     * The explicit initializer gives the same value as the int default, so status reads 0 until
     * set.
     */
    private int status = 0;
    /**
     * discountPrice and discount are independent; nothing here links them to efunPrice,
     * supplierPrice or eqPrice.
     */
    private double discountPrice;
    private double discount;
    /**
     * The ForEat pair mirrors discountPrice and discount but holds separate values.
     */
    private double discountPriceForEat;
    private double discountForEat;
    private double supplierPrice;
    private double efunPrice;
    private String productName;
    private String skuProperty;
    private String productImage;
    private double eqPrice;
    /**
     * Kept as text; nothing here parses it.
     */
    private String lotteryTime;

    public double getDiscountPriceForEat() {
        return discountPriceForEat;
    }

    public void setDiscountPriceForEat(double discountPriceForEat) {
        this.discountPriceForEat = discountPriceForEat;
    }

    public double getDiscountForEat() {
        return discountForEat;
    }

    public void setDiscountForEat(double discountForEat) {
        this.discountForEat = discountForEat;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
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

    public String getEfunOrderDetailId() {
        return efunOrderDetailId;
    }

    public void setEfunOrderDetailId(String efunOrderDetailId) {
        this.efunOrderDetailId = efunOrderDetailId;
    }

    public double getSupplierPrice() {
        return supplierPrice;
    }

    public void setSupplierPrice(double supplierPrice) {
        this.supplierPrice = supplierPrice;
    }

    public double getEfunPrice() {
        return efunPrice;
    }

    public void setEfunPrice(double efunPrice) {
        this.efunPrice = efunPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuProperty() {
        return skuProperty;
    }

    public void setSkuProperty(String skuProperty) {
        this.skuProperty = skuProperty;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public double getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    public int getEfunId() {
        return efunId;
    }

    public void setEfunId(int efunId) {
        this.efunId = efunId;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
