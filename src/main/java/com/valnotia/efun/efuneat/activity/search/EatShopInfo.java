/*
 * Plain mutable holder for one shop's listing data: names, address, city and area text, logo and
 * icon, sale status, rating, distance, type, pilotSectors, luckyIndex and a color string. Each
 * field has one getter and one setter that read or overwrite it directly, with no checks and no
 * derived values.
 */
package com.valnotia.efun.efuneat.activity.search;

public class EatShopInfo  {

    /**
     * Until a setter runs, every String field is null and every numeric field is 0.
     */
    private String sortName;
    private String address;
    private String cityName;
    private String areaName;
    private String shopName;
    private String logo;
    private String shopId;
    /**
     * saleStatus is stored as given; no set of allowed values is checked here.
     */
    private int saleStatus;
    /**
     * star and distance are doubles with no unit, range or rounding applied here.
     */
    private double star;
    private double distance;
    /**
     * shopType, pilotSectors and luckyIndex are plain ints with no range checks.
     */
    private int shopType;
    private int pilotSectors;
    private String icon;
    private int luckyIndex;
    /**
     * color is kept as a string; its format is not parsed or checked.
     */
    private String color;


    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getPilotSectors() {
        return pilotSectors;
    }

    public void setPilotSectors(int pilotSectors) {
        this.pilotSectors = pilotSectors;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getLuckyIndex() {
        return luckyIndex;
    }

    public void setLuckyIndex(int luckyIndex) {
        this.luckyIndex = luckyIndex;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

}
