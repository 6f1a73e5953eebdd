/*
 * Plain data holder for one lottery record of a product: thirteen text fields plus an integer
 * status, each reached through a getter and setter pair with no checks or conversions. Counts,
 * prices, times and numbers are all kept as strings, so any caller that computes with them must
 * parse them itself.
 */
package com.valnotia.efun.efuneat.activity.order;

public class LotteryRecordInfo {
    private String winCount;
    private String joinTime;
    private String count;
    private String proImg;
    private String total;
    private String winNumber;
    private String proProp;
    private String proId;
    private String efunId;
    private String eqPrice;
    private String lotteryTime;
    private String myNumber;
    private String proName;
    /**
     * The only non-string field; it has no initializer, so it starts at 0 until setStatus is
     * called.
     */
    private int status;


    /**
     * Every string field starts as the empty string, so a fresh record's getters return "" rather
     * than null; only passing null to a setter makes a getter return null.
     */
    public LotteryRecordInfo() {
        this.winCount = "";
        this.joinTime = "";
        this.count = "";
        this.proImg = "";
        this.total = "";
        this.winNumber = "";
        this.proProp = "";
        this.proId = "";
        this.efunId = "";
        this.eqPrice = "";
        this.lotteryTime = "";
        this.myNumber = "";
        this.proName = "";
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getProImg() {
        return proImg;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getProProp() {
        return proProp;
    }

    public void setProProp(String proProp) {
        this.proProp = proProp;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getEfunId() {
        return efunId;
    }

    public void setEfunId(String efunId) {
        this.efunId = efunId;
    }

    public String getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(String eqPrice) {
        this.eqPrice = eqPrice;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public String getMyNumber() {
        return myNumber;
    }

    public void setMyNumber(String myNumber) {
        this.myNumber = myNumber;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
