/*
 * Describes one product in a store listing: id, name, image, prices, a status code, an efun value
 * and a selection flag, serializable, with a toString for logging.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class GoodsStore implements Serializable {

    /**
     * Status values 1, 2 and 0; CartProduct uses other numbers for similar names, e.g. STATUS_DOWN
     * is 1 there and 0 here, so the two sets must not be mixed.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_OUT = 2;
    public static final int STATUS_DOWN = 0;

    private int proStatus;

    private String originalPrice;

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * select starts false and, like efun, is left out of toString.
     */
    private boolean select = false;

    public int getProStatus() {
        return proStatus;
    }

    public void setProStatus(int proStatus) {
        this.proStatus = proStatus;
    }

    public String getProImg() {
        return proImg;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(String eqPrice) {
        this.eqPrice = eqPrice;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    private String proImg;
    private String proName;
    /**
     * eqPrice is a String here while BaseProduct, CartProduct and GoodsSku hold it as a double, so
     * moving prices between these types needs a conversion.
     */
    private String eqPrice;
    private int proId;

    public int getEfun() {
        return efun;
    }

    public void setEfun(int efun) {
        this.efun = efun;
    }

    private int efun;

    @Override
    public String toString() {
        return "GoodsStore{" +
                "proStatus='" + proStatus + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", proId='" + proId + '\'' +
                ", eqPrice='" + eqPrice + '\'' +
                ", proName='" + proName + '\'' +
                ", proImg='" + proImg + '\'' +
                '}';
    }
}
