/*
 * Carries a product combination's integer id, image string and double price, with plain accessors
 * and a toString for logging.
 */
package com.valnotia.efun.bean;

public class BaseProduct {
    private int combinationId;
    private String combinationImg;

    public double getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    /**
     * The field is declared after its accessors, which has no effect in Java; it reads 0.0 until
     * set.
     */
    private double eqPrice;

    public int getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(int combinationId) {
        this.combinationId = combinationId;
    }

    public String getCombinationImg() {
        return combinationImg;
    }

    public void setCombinationImg(String combinationImg) {
        this.combinationImg = combinationImg;
    }

    @Override
    public String toString() {
        // Every value, numeric ones included, is wrapped in single quotes, e.g. id 7 and price 9.5
        // print as combinationId='7' and eqPrice='9.5'.
        return "BaseProduct{" +
                "combinationId='" + combinationId + '\'' +
                ", combinationImg='" + combinationImg + '\'' +
                ", eqPrice='" + eqPrice + '\'' +
                '}';
    }
}
