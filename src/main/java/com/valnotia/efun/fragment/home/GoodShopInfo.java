/*
 * ORMLite record for one good-shop entry in the table goodShopTable, keyed by adId. It has the
 * same name, jump and image fields as AdInfo, with the same empty-string defaults. Its constants
 * repeat AdInfo's TYPE_WEB and TYPE_UI and its first four screen codes, with the same values.
 */
package com.valnotia.efun.fragment.home;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "goodShopTable")
public class GoodShopInfo implements Serializable {
    @DatabaseField
    private String adName="";
    /**
     * adId is the primary key, so stored entries must have distinct ids.
     */
    @DatabaseField(id = true)
    private int adId;
    @DatabaseField
    private int jumpType;
    @DatabaseField
    private String typeInfo="";
    @DatabaseField
    private int locationTo;
    @DatabaseField
    private String imgPath="";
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

    //jumpType跳转类型 1是跳转网页 2是跳转应用内部界面
    public static final int TYPE_WEB=1;
    /**
     * Only the codes 1 to 4, for lists and details of goods and shops, are defined here; the other
     * screens named in AdInfo have no constant in this class.
     */
    public static final int TYPE_UI=2;
    public static final int UI_GOODLIST=1; //商品列表
    public static final int UI_GOODDETIALS=2;  //商品详情
    public static final int UI_SHOPLIST=3;   //商店列表
    public static final int UI_SHOPDETIALS=4;  //商店详情

}
