/*
 * Holds five integer tallies named middle, bad, withImg, good and alls, all starting at zero. The
 * class only stores and returns them and does not check that they add up or that they stay
 * non-negative.
 */
package com.valnotia.efun.activity.goods;

public class GoodsCounts {

    private int middle = 0;
    private int bad = 0;
    private int withImg = 0;
    private int good = 0;
    private int alls = 0;

    public int getMiddle() {
        return middle;
    }

    public void setMiddle(int middle) {
        this.middle = middle;
    }

    public int getBad() {
        return bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public int getWithImg() {
        return withImg;
    }

    public void setWithImg(int withImg) {
        this.withImg = withImg;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getAlls() {
        return alls;
    }

    public void setAlls(int alls) {
        this.alls = alls;
    }
}
