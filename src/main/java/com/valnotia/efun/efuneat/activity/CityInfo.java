package com.valnotia.efun.efuneat.activity;

/**
 * Plain city record; strings stay null and cityCode stays 0 until set.
 */
public class CityInfo {
    /**
     * CityInfo      数据实体
     */
    private String imgUrl;
    private String cityName;
    /**
     * Kept separate from cityName so display text can differ from the stored name.
     */
    private String cityNameView;
    private int cityCode;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityNameView() {
        return cityNameView;
    }

    public void setCityNameView(String cityNameView) {
        this.cityNameView = cityNameView;
    }
}
