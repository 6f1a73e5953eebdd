/*
 * A serializable data holder for one dish's details, such as name, prices, images, SKU property
 * list, remaining time and share link, with optional promotion data in the nested SpecialInfo.
 * Most setters return void, but setSpecialInfo and every SpecialInfo setter return this, so only
 * those calls can be chained. SpecialInfo is a non-static inner class: each instance holds a
 * reference to its enclosing DishDetialsInfo, needs one to be created, and takes it along when it
 * is serialized.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;
import java.util.List;

/**
 * 菜品详情信息
 *
 */
public class DishDetialsInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances written earlier readable after compatible field
     * changes. Changing it breaks that.
     */
    private static final long serialVersionUID = -6267881523105563026L;

    private int salesCount;
    /**
     * The regular price is a double, while the promotion price in SpecialInfo is a String, so the
     * two must be converted before they are compared.
     */
    private double price;
    private int proId;
    private String proDetail;
    private double eqPrice;
    private String proName;
    private int hasProperty;
    /**
     * The remaining time is held in milliseconds as a long. Callers splitting it into minutes and
     * seconds divide by 60000 and 1000, so 125000 gives 2 minutes and 5 seconds.
     */
    private long leftMilliseconds;
    private int status;
    private List<String> imgList;
    /**
     * Holds the same DishSkuInfo entries that DishSkuAdapter renders as selectable options.
     */
    private List<DishSkuInfo> propertyList;
    private int sortId;
    private String shareUrl;
    private SpecialInfo specialInfo;

    public SpecialInfo getSpecialInfo() {
        return specialInfo;
    }

    /**
     * Returns this so calls can be chained, unlike the void setters below.
     */
    public DishDetialsInfo setSpecialInfo(SpecialInfo specialInfo) {
        this.specialInfo = specialInfo;
        return this;
    }

    /**
     * Declares no serialVersionUID, so its stream id is computed from the class structure and
     * changes when its fields change.
     */
    public class SpecialInfo implements Serializable {

        /**
         * quotaType is an int while quotaValue is stored as a String; both are kept exactly as
         * set.
         */
        private int quotaType ;
        private List<String> timeRangs ;
        private String propertyDesc ;
        private String specialPrice ;
        private String dateRang ;
        private String productName ;
        private String skuCode ;
        private String quotaValue ;
        private int hotStatus;

        public int getQuotaType() {
            return quotaType;
        }

        public SpecialInfo setQuotaType(int quotaType) {
            this.quotaType = quotaType;
            return this;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show up in this object.
         */
        public List<String> getTimeRangs() {
            return timeRangs;
        }

        public SpecialInfo setTimeRangs(List<String> timeRangs) {
            this.timeRangs = timeRangs;
            return this;
        }

        public String getPropertyDesc() {
            return propertyDesc;
        }

        public SpecialInfo setPropertyDesc(String propertyDesc) {
            this.propertyDesc = propertyDesc;
            return this;
        }

        public int getHotStatus() {
            return hotStatus;
        }

        public SpecialInfo setHotStatus(int hotStatus) {
            this.hotStatus = hotStatus;
            return this;
        }

        public String getSpecialPrice() {
            return specialPrice;
        }

        public SpecialInfo setSpecialPrice(String specialPrice) {
            this.specialPrice = specialPrice;
            return this;
        }

        public String getDateRang() {
            return dateRang;
        }

        public SpecialInfo setDateRang(String dateRang) {
            this.dateRang = dateRang;
            return this;
        }

        public String getProductName() {
            return productName;
        }

        public SpecialInfo setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public SpecialInfo setSkuCode(String skuCode) {
            this.skuCode = skuCode;
            return this;
        }

        public String getQuotaValue() {
            return quotaValue;
        }

        public SpecialInfo setQuotaValue(String quotaValue) {
            this.quotaValue = quotaValue;
            return this;
        }
    }

    /**
     * The plain accessors below read and write the fields directly, with no validation or
     * defaults.
     */
    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public void setPrice(double price){
        this.price=price;
    }
    public double getPrice(){
        return price;
    }

    public void setProId(int proId){
        this.proId=proId;
    }
    public int getProId(){
        return proId;
    }

    public void setProDetail(String proDetail){
        this.proDetail=proDetail;
    }
    public String getProDetail(){
        return proDetail;
    }

    public void setEqPrice(double eqPrice){
        this.eqPrice=eqPrice;
    }
    public double getEqPrice(){
        return eqPrice;
    }

    public void setProName(String proName){
        this.proName=proName;
    }
    public String getProName(){
        return proName;
    }

    public void setHasProperty(int hasProperty){
        this.hasProperty=hasProperty;
    }
    public int getHasProperty(){
        return hasProperty;
    }

    /**
     * Zero is both the default and a possible value, so an unset time cannot be told apart from
     * one that has run out.
     */
    public void setLeftMilliseconds(long leftMilliseconds){
        this.leftMilliseconds=leftMilliseconds;
    }
    public long getLeftMilliseconds(){
        return leftMilliseconds;
    }

    public void setStatus(int status){
        this.status=status;
    }
    public int getStatus(){
        return status;
    }

    public void setImgList(List<String> imgList){
        this.imgList=imgList;
    }
    /**
     * Returns the stored reference, which is null until setImgList is called.
     */
    public List<String> getImgList(){
        return imgList;
    }

    public List<DishSkuInfo> getPropertyList() {
        return propertyList;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setPropertyList(List<DishSkuInfo> propertyList) {
        this.propertyList = propertyList;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Stored as given; no URL format is checked.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
