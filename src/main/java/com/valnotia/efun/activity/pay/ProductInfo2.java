/*
 * Plain bean for the product payload of the coupon check in PaySucceedAty, filled by
 * JSON.parseObject from the reply's data and then handed to FreeActivityDialog. Every value is a
 * String except no, which is an int; amounts such as eqPrice, jsMoney and receivePrice are kept as
 * text and are not parsed here.
 */
package com.valnotia.efun.activity.pay;

public class ProductInfo2 {

    private String eqPrice;
    private String jsMoney;
    private int no;
    private String productImg;
    private String productName;
    private String receivePrice;
    private String shareDesc;
    private String shareImgUrl;
    private String shareLink;
    private String shareTitle;

    /**
     * Each property is matched to a JSON key by name, so renaming a getter or setter changes which
     * key is read.
     */
    private String zk;

    public String getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(String eqPrice) {
        this.eqPrice = eqPrice;
    }

    public String getJsMoney() {
        return jsMoney;
    }

    public void setJsMoney(String jsMoney) {
        this.jsMoney = jsMoney;
    }

    /**
     * no stays 0 when the reply lacks that key, while the String fields stay null.
     */
    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getReceivePrice() {
        return receivePrice;
    }

    public void setReceivePrice(String receivePrice) {
        this.receivePrice = receivePrice;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getZk() {
        return zk;
    }

    public void setZk(String zk) {
        this.zk = zk;
    }
}
