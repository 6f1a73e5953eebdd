/*
 * ORMLite record for one brand entry in the table brandTable, keyed by adId, with the same name,
 * image path, link info and jump code fields as AdInfo. None of its fields has an initial value,
 * so its String getters return null until set.
 */
package com.valnotia.efun.fragment.home;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "brandTable")
public class BrandInfo implements Serializable{
    @DatabaseField
    private String adName;
    /**
     * As the primary key, adId must be unique among stored brands.
     */
    @DatabaseField(id = true)
    private int adId;
    @DatabaseField
    private String typeInfo;
    @DatabaseField
    private String imgPath;
    @DatabaseField
    private int locationTo;
    @DatabaseField
    private int jumpType;
    public void setAdName(String adName) {
        this.adName = adName;
    }
    public String getAdName() {
        return adName;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }
    public int getAdId() {
        return adId;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }
    public String getTypeInfo() {
        return typeInfo;
    }
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
    public String getImgPath() {
        return imgPath;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getLocationTo() {
        return locationTo;
    }

    public void setLocationTo(int locationTo) {
        this.locationTo = locationTo;
    }
}
