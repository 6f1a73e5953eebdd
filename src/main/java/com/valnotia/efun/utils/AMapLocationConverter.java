package com.valnotia.efun.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * Turns a place picked from a POI search into the AMapLocation the app keeps as its location.
 */
public class AMapLocationConverter {

    /**
     * Null for a null item or one without coordinates. The provider is "custom", as for the
     * other locations the app builds itself.
     */
    public static AMapLocation changeToAMapLocation(PoiItem item) {
        if (item == null || item.getLatLonPoint() == null) {
            return null;
        }
        LatLonPoint point = item.getLatLonPoint();
        AMapLocation location = new AMapLocation("custom");
        location.setLatitude(point.getLatitude());
        location.setLongitude(point.getLongitude());
        location.setPoiName(item.getTitle());
        location.setAddress(item.getSnippet());
        location.setProvince(item.getProvinceName());
        location.setCity(item.getCityName());
        location.setCityCode(item.getCityCode());
        location.setDistrict(item.getAdName());
        location.setAdCode(item.getAdCode());
        location.setErrorCode(0);
        return location;
    }
}
