/*
 * Plain data holder for one shop entry: its id, name, logo, city and area, a distance kept as
 * text, several rating fields and some integer status values. Each field has a getter and setter
 * that store and return it as given, with no checks and nothing derived. Int fields read 0 and
 * String fields read null until they are set.
 */
package com.valnotia.efun.efuneat.activity.screen;

public class ShopInfo {
    private int isFavs;
    private String foodSort;
    /**
     * Stored apart from starInt and starIsHalf, and nothing here derives one from another, so
     * whoever fills this object must keep the three consistent.
     */
    private int star;
    /**
     * Held as a String, so sorting or comparing shops by distance means parsing it first.
     */
    private String distance;
    private String shopName;
    private int saleStatus;
    private int starIsHalf;//有半星
    /**
     * A stored count that is set directly; no list is kept in this class to derive it from.
     */
    private int proListSize;
    private String cityName;
    private String areaName;
    private int starInt;//星星个数
    private int canGo;
    private String logo;
    private String shopId;

    public int getIsFavs() {
        return isFavs;
    }

    public void setIsFavs(int isFavs) {
        this.isFavs = isFavs;
    }

    public String getFoodSort() {
        return foodSort;
    }

    public void setFoodSort(String foodSort) {
        this.foodSort = foodSort;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public int getStarIsHalf() {
        return starIsHalf;
    }

    public void setStarIsHalf(int starIsHalf) {
        this.starIsHalf = starIsHalf;
    }

    public int getProListSize() {
        return proListSize;
    }

    public void setProListSize(int proListSize) {
        this.proListSize = proListSize;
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

    public int getStarInt() {
        return starInt;
    }

    public void setStarInt(int starInt) {
        this.starInt = starInt;
    }

    public int getCanGo() {
        return canGo;
    }

    public void setCanGo(int canGo) {
        this.canGo = canGo;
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
}
