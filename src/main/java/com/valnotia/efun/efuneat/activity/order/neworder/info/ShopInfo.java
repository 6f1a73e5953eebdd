/*
 * Serializable record of a shop's location and contact details, its identity and two int codes.
 * Values go in and out only through matching getters and setters, with no checks. Unset String
 * fields read null and unset ints read 0.
 */
package com.valnotia.efun.efuneat.activity.order.neworder.info;

import java.io.Serializable;

public class ShopInfo implements Serializable{

    private String area_name;
    private String city_name;
    private String address;
    private String service_tel;
    /**
     * Stored as given; no URL or path building is done here.
     */
    private String logo;
    private String id;
    /**
     * type and isValid are ints with no named constants here, so any int the setter receives is
     * kept.
     */
    private int type;
    private String province_name;
    /**
     * Longitude and latitude are Strings, so they must be parsed before any distance or map use.
     */
    private String longitude;
    private String latitude;
    private String name;
    /**
     * Unlike the snake_case fields above, this one is named isValid, and its getter and setter
     * follow that name.
     */
    private int isValid;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }
}
