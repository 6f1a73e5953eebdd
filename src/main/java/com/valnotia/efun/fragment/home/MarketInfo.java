/*
 * Stores one marketing entry as a row of marketTable through ORMLite, and is Serializable so it
 * can be passed whole between screens. The six annotated fields are the columns.
 */
package com.valnotia.efun.fragment.home;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "marketTable")
public class MarketInfo implements Serializable {
    /**
     * adId is the primary key, so no two rows share an adId.
     */
    @DatabaseField(id = true)
    private int adId;
    /**
     * String columns start as empty rather than null when never set.
     */
    @DatabaseField
    private String adName = "";
    @DatabaseField
    private int jumpType;
    @DatabaseField
    private String typeInfo = "";
    @DatabaseField
    private int locationTo;
    @DatabaseField
    private String imgPath = "";

    public static final int TYPE_WEB = 1;
    public static final int TYPE_UI = 2;

    public static final int UI_GOODLIST = 1;
    public static final int UI_GOODDETIALS = 2;
    public static final int UI_SHOPLIST = 3;
    public static final int UI_SHOPDETIALS = 4;

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdName() {
        return adName;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public void setLocationTo(int locationTo) {
        this.locationTo = locationTo;
    }

    public int getLocationTo() {
        return locationTo;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }
}
