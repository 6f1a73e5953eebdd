/*
 * Mutable holder for one product record: an int id, a name, a double price, an image string and
 * four flag strings, each read and written through a plain getter and setter with no checks.
 */
package com.valnotia.efun.bean;

public class PublicProBean {

    private int proId;

    private String proName;

    /**
     * Held as a double, so a value such as 0.1 is stored only approximately; compare or format it
     * with that in mind.
     */
    private double eqPrice;
    private String peishiFlag;

    public String getPeishiFlag() {
        return peishiFlag;
    }

    public void setPeishiFlag(String peishiFlag) {
        this.peishiFlag = peishiFlag;
    }

    /**
     * The flag fields are Strings, not booleans; nothing here limits their values, and each stays
     * null until its setter runs.
     */
    private String o2oFlag;

    private String proImg;

    private String selfFlag;

    private String efunFlag;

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
