/*
 * Holds one shop's listing data as plain mutable fields, each with a getter and setter pair. No
 * method validates, converts or derives a value, so whatever the caller sets is returned
 * unchanged.
 */
package com.valnotia.efun.efunplus.activity.shop;

public class ShopInfo {

    /**
     * Until a setter runs, these String fields read as null.
     */
    private String address,logo,shopId,mainImage;
    /**
     * Both values are stored as given. Neither unit nor range is checked, and they stay 0.0 until
     * set.
     */
    private double distance,  star;
    private String color, icon, shopName, cityName, areaName;
    /**
     * shopType, saleStatus and luckyIndex are plain int codes. Nothing in this class interprets
     * them, and each reads 0 until set.
     */
    private int shopType;
    private int saleStatus  ,luckyIndex;

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getLuckyIndex() {
        return luckyIndex;
    }

    public void setLuckyIndex(int luckyIndex) {
        this.luckyIndex = luckyIndex;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }
}
