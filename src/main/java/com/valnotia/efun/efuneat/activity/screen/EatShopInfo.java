/*
 * Holds one shop's listing data in plain public fields with matching getters and setters, so
 * callers can read and write it either way; no method validates, converts or derives anything, and
 * each setter just stores the value it is given.
 */
package com.valnotia.efun.efuneat.activity.screen;

import java.util.List;

public class EatShopInfo {
    public int half;
    public String sortName;
    public String distance;
    /**
     * Latitude, longitude and distance are kept as strings, so any code that measures or sorts by
     * them has to parse them first.
     */
    public String latitude;
    public String shopName;
    public int saleStatus;
    /**
     * proSize is stored on its own, and nothing here keeps it equal to the size of proList.
     */
    public int proSize;
    public int score;
    public String cityName;
    public String areaName;
    public int ash;
    public String logo;
    public String shopId;
    public String longitude;

    /**
     * Starts out null and stays null until setProList runs, so readers must check before
     * iterating; the setter keeps the caller's list reference rather than a copy, so later changes
     * to that list show through getProList.
     */
    public List<Object> proList = null;

    public int getHalf() {
        return half;
    }

    public void setHalf(int half) {
        this.half = half;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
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

    public int getProSize() {
        return proSize;
    }

    public void setProSize(int proSize) {
        this.proSize = proSize;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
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

    public int getAsh() {
        return ash;
    }

    public void setAsh(int ash) {
        this.ash = ash;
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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<Object> getProList() {
        return proList;
    }

    public void setProList(List<Object> proList) {
        this.proList = proList;
    }
}
