/*
 * Mutable holder for a shop's basic details: image URL, address, phone number, link, shop name and
 * a type value, with one plain getter and setter per field. Nothing is checked or defaulted, so
 * every field starts null and callers must handle values that were never set.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

public class ShopBasicInfo {
    private String imgUrl;
    private String address;
    private String telNum;
    private String link;
    private String shopName;
    private String typeValue;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}
