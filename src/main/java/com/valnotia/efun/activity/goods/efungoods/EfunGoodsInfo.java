/*
 * Holds one product's detail data, which can be sent through Java serialization: the product
 * itself, its price and status flags, category names, and the shop and supplier that sell it. Each
 * field is reached only through a plain getter and setter that store and return the value
 * unchanged, with no validation and no derived values. Yes/no properties are kept as int flags, so
 * any int value is accepted. Only setIsNoPrepaid returns the object itself, so that call can be
 * chained.
 */
package com.valnotia.efun.activity.goods.efungoods;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and data serialized before the change then fails to read with
 * InvalidClassException.
 */
@SuppressWarnings("serial")
public class EfunGoodsInfo implements Serializable {
    // 优惠券数量
    private int couponCount;
    /**
     * 是否efun商家
     */
    private int isEfun;
    /**
     * 商家类型
     */
    private String merchantType;
    private int proId;// 商品id
    private String proName;// 商品名称
    /**
     * A double holds the price, so values such as 0.1 are binary approximations, and sums like 0.1
     * + 0.2 do not give exactly 0.3.
     */
    private double price;// 商品参与价
    /**
     * Unlike price, this is a String, so it is stored exactly as received and has to be parsed
     * before any arithmetic.
     */
    private String eqPrice;// 商品等额商品的价格
    private String productDetail;// 商品描述
    private int isFreePostage;// 是否包邮
    private int status;// 商品状态
    /**
     * Like the other int flags, this keeps whatever number its setter receives; nothing here
     * limits it to 0 or 1.
     */
    private int isO2o;
    private int proCollected;// 是否被收藏
    /**
     * The list is stored by reference. Serializing this object only succeeds if the actual List
     * implementation is serializable; ArrayList is, for example.
     */
    private List<String> imgList;// 商品图片列表

    // 店铺信息
    private String shopId;
    private String shopNo;
    private String shopName;
    private String shopImg;
    private int shopCollected;
    private String serviceNote;
    private int collectedCount;
    private int shopProNum;
    private String shareProUrl;
    private String shareProContent;
    /**
     * This flag and the four after it are plain ints with no range check; whatever number the
     * setter receives is returned unchanged.
     */
    private int isCertification;
    private int isPeishi;
    private int isCommunication;
    private int isReturnCertification;
    private int isResponsibility;
    private String firstSortName;
    private String secondSortName;
    private String thirdSortName;
    private String supplierName;
    private String supplierLogo;

    private int isNoPrepaid;// 是否不可预付款

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getIsEfun() {
        return isEfun;
    }

    public void setIsEfun(int isEfun) {
        this.isEfun = isEfun;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    /**
     * These fields are declared among the accessors, but they are ordinary instance fields and are
     * serialized like the others.
     */
    private int attendNum;// 参与人数
    /**
     * A long is needed here: an int of milliseconds overflows past 2,147,483,647 ms, which is
     * about 24.8 days.
     */
    private long leftMilliseconds;//剩余时间，毫秒
    /**
     * A fresh instance reports 0 until setProductType is called. The other numeric fields also
     * start at 0 through Java defaults, and the String and List fields start as null.
     */
    private int productType = 0;// 商品类型

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProId() {
        return proId;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProName() {
        return proName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setEqPrice(String eqPrice) {
        this.eqPrice = eqPrice;
    }

    public String getEqPrice() {
        return eqPrice;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public void setIsFreePostage(int isFreePostage) {
        this.isFreePostage = isFreePostage;
    }

    public int getIsFreePostage() {
        return isFreePostage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setIsO2o(int isO2o) {
        this.isO2o = isO2o;
    }

    public int getIsO2o() {
        return isO2o;
    }

    public void setProCollected(int proCollected) {
        this.proCollected = proCollected;
    }

    public int getProCollected() {
        return proCollected;
    }

    /**
     * Returns the stored list itself, or null if none was set, so changes a caller makes to it
     * also change this object.
     */
    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Keeps the caller's list without copying it, so later changes to that list show up through
     * getImgList.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopCollected(int shopCollected) {
        this.shopCollected = shopCollected;
    }

    public int getShopCollected() {
        return shopCollected;
    }

    public void setServiceNote(String serviceNote) {
        this.serviceNote = serviceNote;
    }

    public String getServiceNote() {
        return serviceNote;
    }

    public void setCollectedCount(int collectedCount) {
        this.collectedCount = collectedCount;
    }

    public int getCollectedCount() {
        return collectedCount;
    }

    public void setShopProNum(int shopProNum) {
        this.shopProNum = shopProNum;
    }

    public int getShopProNum() {
        return shopProNum;
    }

    public void setShareProUrl(String shareProUrl) {
        this.shareProUrl = shareProUrl;
    }

    public String getShareProUrl() {
        return shareProUrl;
    }

    public void setShareProContent(String shareProContent) {
        this.shareProContent = shareProContent;
    }

    public String getShareProContent() {
        return shareProContent;
    }

    public void setIsCertification(int isCertification) {
        this.isCertification = isCertification;
    }

    public int getIsCertification() {
        return isCertification;
    }

    public void setIsPeishi(int isPeishi) {
        this.isPeishi = isPeishi;
    }

    public int getIsPeishi() {
        return isPeishi;
    }

    public void setIsCommunication(int isCommunication) {
        this.isCommunication = isCommunication;
    }

    public int getIsCommunication() {
        return isCommunication;
    }

    public void setIsReturnCertification(int isReturnCertification) {
        this.isReturnCertification = isReturnCertification;
    }

    public int getIsReturnCertification() {
        return isReturnCertification;
    }

    public void setIsResponsibility(int isResponsibility) {
        this.isResponsibility = isResponsibility;
    }

    public int getIsResponsibility() {
        return isResponsibility;
    }

    public int getAttendNum() {
        return attendNum;
    }

    public void setAttendNum(int attendNum) {
        this.attendNum = attendNum;
    }

    public long getLeftMilliseconds() {
        return leftMilliseconds;
    }

    public void setLeftMilliseconds(long leftMilliseconds) {
        this.leftMilliseconds = leftMilliseconds;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getFirstSortName() {
        return firstSortName;
    }

    public void setFirstSortName(String firstSortName) {
        this.firstSortName = firstSortName;
    }

    public String getSecondSortName() {
        return secondSortName;
    }

    public void setSecondSortName(String secondSortName) {
        this.secondSortName = secondSortName;
    }

    public String getThirdSortName() {
        return thirdSortName;
    }

    public void setThirdSortName(String thirdSortName) {
        this.thirdSortName = thirdSortName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierLogo() {
        return supplierLogo;
    }

    public void setSupplierLogo(String supplierLogo) {
        this.supplierLogo = supplierLogo;
    }

    public int getIsNoPrepaid() {
        return isNoPrepaid;
    }

    /**
     * This is the only setter that returns this, so calls such as new
     * EfunGoodsInfo().setIsNoPrepaid(1) can be chained. All other setters return void.
     */
    public EfunGoodsInfo setIsNoPrepaid(int isNoPrepaid) {
        this.isNoPrepaid = isNoPrepaid;
        return this;
    }
}
