/*
 * Holds one product's id, name, price, image path and score with plain getters and setters.
 * GoodsGridAdapter reads the name, the int price shown after a currency sign, and the image path
 * appended to the image base URL.
 */
package com.valnotia.efun.activity.goods;

public class ProductBean {
    private int proId;
    private String proName;
    private int eqPrice;
    private String proImg;
    private int score;

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProId() {
        return proId;
    }

    public void setEqPrice(int eqPrice) {
        this.eqPrice = eqPrice;
    }

    public int getEqPrice() {
        return eqPrice;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProName() {
        return proName;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

    public String getProImg() {
        return proImg;
    }

}
