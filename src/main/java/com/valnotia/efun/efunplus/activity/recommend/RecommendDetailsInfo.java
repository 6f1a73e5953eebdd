/*
 * Holds one recommended shop's details as parsed by fastjson from the detail response: name, city,
 * keeper, mobile and a list of reward entries.
 */
package com.valnotia.efun.efunplus.activity.recommend;

import java.io.Serializable;
import java.util.List;

public class RecommendDetailsInfo implements Serializable {
    private static final long serialVersionUID = -9143719063605110097L;

    private String name;
    private String city;
    private String shopKeeper;
    private String mobile;

    /**
     * Stays null when the response carries no reward entries. RewordAdapter counts a null list as
     * zero rows, so the reward list then shows empty.
     */
    private List<RewordInfo> redpackInfos = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getShopKeeper() {
        return shopKeeper;
    }

    public void setShopKeeper(String shopKeeper) {
        this.shopKeeper = shopKeeper;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<RewordInfo> getRedpackInfos() {
        return redpackInfos;
    }

    public void setRedpackInfos(List<RewordInfo> redpackInfos) {
        this.redpackInfos = redpackInfos;
    }
}
