/*
 * Persistent record for one promotional banner entry, stored by ORMLite in the table bannerTable
 * with adId as the key column. Each field marked @DatabaseField maps to a column, and being
 * Serializable lets an instance travel in an Intent or Bundle. HomeChargeAdapter reads imgPath to
 * build the image address and hands the whole object to a click listener. The int constants give
 * the codes for where a tap leads: TYPE_WEB and TYPE_UI for jumpType, and the UI_ codes for
 * screens inside the app.
 */
package com.valnotia.efun.fragment.home;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "bannerTable")
public class AdInfo implements Serializable{
    /**
     * adName, typeInfo, imgPath, wapurl and shopName start as empty strings, so their getters
     * return "" rather than null when nothing was set. The String fields below that have no
     * initial value can still be null.
     */
    @DatabaseField
    private String adName="";
    /**
     * id = true makes adId the primary key, so two stored banners cannot share one adId, and
     * ORMLite lookups by id use this value.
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
    @DatabaseField
    private String wapurl="";
    @DatabaseField
    private String shopName="";
    @DatabaseField
    private String shopId;
    @DatabaseField
    private String modelType;
    @DatabaseField
    private int modelDetailSeat;
    @DatabaseField
    private String modelContent;
    @DatabaseField
    private String areaName;
    @DatabaseField
    private String sortName;
    @DatabaseField
    private double distance;



    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getModelDetailSeat() {
        return modelDetailSeat;
    }

    public void setModelDetailSeat(int modelDetailSeat) {
        this.modelDetailSeat = modelDetailSeat;
    }


    public String getModelContent() {
        return modelContent;
    }

    public void setModelContent(String modelContent) {
        this.modelContent = modelContent;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;

    }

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
    public static final int TYPE_UI=2;
    /**
     * The screen codes 1 and 2 repeat the values of TYPE_WEB and TYPE_UI, so a number alone does
     * not say which set it comes from; compare each set only against the field it belongs to.
     */
    public static final int UI_GOODLIST=1; //商品列表
    public static final int UI_GOODDETIALS=2;  //商品详情
    public static final int UI_SHOPLIST=3;   //商店列表
    public static final int UI_SHOPDETIALS=4;  //商店详情
    public static final int UI_EFUNEAT = 5;                     // 易付卡
    public static final int UI_EFUNBUY = 6;                     // 易付卡
    public static final int UI_EAT_BY_CLASSIFICATION = 7;               //商品列表依据分类
    public static final int UI_EAT_SHOP = 8;                     // 吃喝玩乐商店
    public static final int UI_EFUN_STRATEGY = 9;                // 易付卡攻略
    public static final int UI_EFUN_PLUS_PAY = 10;                // 易副卡商品
    public static final int UI_EFUN_PLUS_MORE = 12;                // 易副卡商品 查看更多
    public static final int UI_EFUN_PLUS_MORE_SHOP = 13;                // 易副卡查看更多商品
    public static final int UI_EFUN_EAT_DISCOUNTED_ZONE = 14;       // 优惠专区
    /**
     * Declared last but valued 11, it fills the gap between 10 and 12 above, and every UI_ value
     * in this class is distinct.
     */
    public static final int UI_EAT_GOOD_DETIAL = 11;              // 我要吃 商品详情
    public String getWapurl() {
        return wapurl;
    }

    public void setWapurl(String wapurl) {
        this.wapurl = wapurl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
