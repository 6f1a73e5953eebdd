/*
 * Serializable product record read by HomeCheapGoodsAdapter, which shows imgPath, eqPrice and
 * proName and passes typeInfo on as the product id when a row is tapped.
 */
package com.valnotia.efun.fragment.home;

import java.io.Serializable;

public class EfunProduct implements Serializable {
    private int jumpType;
    /**
     * marketPrice is kept as text while eqPrice is a double; the adapter formats only eqPrice,
     * through CommonUtils.priceFormat.
     */
    private String marketPrice;
    /**
     * typeInfo is an int here but a String in AdInfo; HomeCheapGoodsAdapter puts this int into the
     * PRODUCT_ID extra.
     */
    private int typeInfo;
    private int locationTo;
    /**
     * This is a relative path: the adapter prefixes AppConfig.imageUrl and appends a fixed size
     * suffix to it.
     */
    private String imgPath;
    private double eqPrice;
    private String proName;
    private String modelType;
    private int modelDetailSeat;
    private String modelContent;
    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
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
    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(int typeInfo) {
        this.typeInfo = typeInfo;
    }

    public int getLocationTo() {
        return locationTo;
    }

    public void setLocationTo(int locationTo) {
        this.locationTo = locationTo;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public double getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }
}
