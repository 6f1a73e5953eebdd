/*
 * Serializable product record with an int id, name, double price, image and three String flags,
 * plus an int efun beside the String efunFlag. Each field has a plain getter and setter.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class StoreMonopolyBean implements Serializable {
    private static final long serialVersionUID = 6774462049938137798L;

    /**
     * efun and efunFlag are separate fields with no link in code; setting one leaves the other
     * unchanged.
     */
    private int efun;
    private String efunFlag;

    public int getEfun() {
        return efun;
    }

    public void setEfun(int efun) {
        this.efun = efun;
    }

    /**
     * Declared after the efun accessors; starts at 0 until set.
     */
    private int proId;

    private String proName;

    /**
     * A double price, so values such as 0.1 are stored only approximately.
     */
    private double eqPrice;

    private String o2oFlag;

    private String proImg;

    private String selfFlag;

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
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

    public String getO2oFlag() {
        return o2oFlag;
    }

    public void setO2oFlag(String o2oFlag) {
        this.o2oFlag = o2oFlag;
    }

    public String getProImg() {
        return proImg;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

    public String getSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(String selfFlag) {
        this.selfFlag = selfFlag;
    }

    public String getEfunFlag() {
        return efunFlag;
    }

    public void setEfunFlag(String efunFlag) {
        this.efunFlag = efunFlag;
    }

}
