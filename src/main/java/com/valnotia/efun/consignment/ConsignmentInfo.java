/*
 * Holds one consignment order as parsed by fastjson from a list page and handed whole to the
 * detail screen through an intent, which is why it is Serializable. Status is a numeric code
 * turned into labels by the adapter and the detail screen, part chooses the agreement URL, and
 * money and createTime are shown as received.
 */
package com.valnotia.efun.consignment;

import java.io.Serializable;

public class ConsignmentInfo implements Serializable {

    /**
     * Defaults to 1, so an order whose JSON lacks this key uses the first agreement URL.
     */
    private int part = 1;

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    private String tradeNo;
    /**
     * Kept as text and shown with 元 appended, so it is never parsed as a number.
     */
    private String money;
    private String createTime;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String num;
    private String productImg;
    private String id;
    private String productName;
    /**
     * Defaults to 0 when the key is absent, which maps to an empty status label and a hidden get
     * button.
     */
    private int status;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
