/*
 * Holds one product entry (count, image, total, price, ids, numbers and times) as plain fields
 * behind getters and setters, with no logic of its own. Each String field starts as "", so a fresh
 * instance returns "" rather than null until a setter stores null.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the runtime derives one from the class
 * structure, and adding or removing a field changes it for earlier serialized copies.
 */
public class EatProductDeatilInfo implements Serializable {
    //数量
    private int count;
    //商品Img
    private String proImg="";
    //总金额
    private String total="";
    /**
     * winNumber, proProp, lotteryTime, myNumber and joinTime are stored and returned exactly as
     * set; nothing here parses or checks their format.
     */
    private String winNumber = "";
    private String proProp = "";
    //商品id
    private String proId = "";
    /**
     * efunId is a String here, so a numeric id must be converted by the caller before it is
     * stored.
     */
    private String efunId = "";
    //参与价格
    private String eqPrice = "";
    private String lotteryTime = "";
    private String myNumber = "";
    private String joinTime = "";
    //商品名称
    private String proName = "";
    /**
     * status and winCount are raw ints that default to 0; nothing here limits their range.
     */
    private int status;
    private int winCount;

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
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
