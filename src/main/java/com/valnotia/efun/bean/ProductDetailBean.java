/*
 * Holds the data for one product detail view: product ids, names and prices, region codes,
 * freight, share text, shop details, an image list, status and SKU values, and several delivery
 * and document flags. Almost every value, including prices, counts and yes/no flags, is a String,
 * so callers parse or compare text; the only other instance fields are isEfun, proStatus, skuCount
 * and imgList. Accessors just read and write fields, and toString prints a subset of them.
 */
package com.valnotia.efun.bean;

import java.util.List;

public class ProductDetailBean {
	
	/**
	 * Named values for proStatus; because proStatus starts at 0, a new bean reads as
	 * STATUS_SHELVES until setProStatus runs. Nothing in this class compares against these
	 * constants.
	 */
	public static final int STATUS_SHELVES = 0;
    public static final int STATUS_NORMAL = 1;

    /**
     * No initializer, so it is null rather than "" until set; proId, marketPrice, shopId, shopImg,
     * shopCollected and skuCode start null the same way.
     */
    private String rebateIntegral;//赠送积分
	private String shareProUrl="";
	private String shareProContent="";
	private String proId;
	private String marketPrice;
	/**
	 * Prices and freight are stored as text exactly as set; no parsing or number check happens in
	 * this class.
	 */
	private String eqPrice="";
	private String proName="";
	/**
	 * Three region codes declared together, each starting as an empty string.
	 */
	private String prvCode="",cityCode="",areaCode="";
	private String freight="";
	private String isO2o="";
	/**
	 * An int, while the similar isO2o and isPeishi flags are strings.
	 */
	private int isEfun=0;//当前是否全球购
	private String serviceNote="";
	private String proCollected="";
	/**
	 * Starts null; getImgList returns this reference and setImgList stores the caller's list, with
	 * no copy either way.
	 */
	private List<String> imgList;
	private String shopId;
	private String shopName="";
	private String shopArea="";
	private String shopImg,shopCollected;
	/**
	 * Starts as the text "0" rather than "", so parsing it before any setter runs yields zero.
	 */
	private String proCount="0";
	private String collectionCount="";
	private String shopReputably="";
	private int proStatus=0;
	private String isPeishi="";//是否是配送
	private String isCertification="";//有无确认书
	private String isReturnCertification="";//有无不担承书
	private String isResponsibility="";//有无检测报告书
	private String isCommunication="";//有无物流说明书
	private int skuCount = 0;

	private String skuCode;


    /**
     * Explicit no-argument constructor with an empty body, so a new instance holds exactly the
     * initial values declared above.
     */
    public ProductDetailBean() {
    }


	public String getShareProUrl() {
		return shareProUrl;
	}

	public void setShareProUrl(String shareProUrl) {
		this.shareProUrl = shareProUrl;
	}

	public String getShareProContent() {
		return shareProContent;
	}

	public void setShareProContent(String shareProContent) {
		this.shareProContent = shareProContent;
	}


	public String getRebateIntegral() {
		return rebateIntegral;
	}

	public void setRebateIntegral(String rebateIntegral) {
		this.rebateIntegral = rebateIntegral;
	}

	public String getProId() {
		return proId;
	}
	public void setProId(String proId) {
		this.proId = proId;
	}
	public String getMarketPrice() {
		return marketPrice;
	}
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
	public String getEqPrice() {
		return eqPrice;
	}
	public void setEqPrice(String eqPrice) {
		this.eqPrice = eqPrice;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public String getPrvCode() {
		return prvCode;
	}
	public void setPrvCode(String prvCode) {
		this.prvCode = prvCode;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getFreight() {
		return freight;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public String getIsO2o() {
		return isO2o;
	}
	public void setIsO2o(String isO2o) {
		this.isO2o = isO2o;
	}
	public String getServiceNote() {
		return serviceNote;
	}
	public void setServiceNote(String serviceNote) {
		this.serviceNote = serviceNote;
	}
	public String getProCollected() {
		return proCollected;
	}
	public void setProCollected(String proCollected) {
		this.proCollected = proCollected;
	}
	public List<String> getImgList() {
		return imgList;
	}
	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopArea() {
		return shopArea;
	}
	public void setShopArea(String shopArea) {
		this.shopArea = shopArea;
	}
	public String getShopImg() {
		return shopImg;
	}
	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}
	public String getShopCollected() {
		return shopCollected;
	}
	public void setShopCollected(String shopCollected) {
		this.shopCollected = shopCollected;
	}
	public String getProCount() {
		return proCount;
	}
	public void setProCount(String proCount) {
		this.proCount = proCount;
	}
	public String getCollectionCount() {
		return collectionCount;
	}
	public void setCollectionCount(String collectionCount) {
		this.collectionCount = collectionCount;
	}
	public String getShopReputably() {
		return shopReputably;
	}
	public void setShopReputably(String shopReputably) {
		this.shopReputably = shopReputably;
	}
	public int getProStatus() {
		return proStatus;
	}
	/**
	 * The value is stored unchanged; nothing restricts it to STATUS_SHELVES or STATUS_NORMAL.
	 */
	public void setProStatus(int productStatus) {
		this.proStatus = productStatus;
	}
	public String getIsPeishi() {
		return isPeishi;
	}
	public void setIsPeishi(String isPeishi) {
		this.isPeishi = isPeishi;
	}
	public String getIsCertification() {
		return isCertification;
	}
	public void setIsCertification(String isCertification) {
		this.isCertification = isCertification;
	}
	public String getIsReturnCertification() {
		return isReturnCertification;
	}
	public void setIsReturnCertification(String isReturnCertification) {
		this.isReturnCertification = isReturnCertification;
	}
	public String getIsResponsibility() {
		return isResponsibility;
	}
	public void setIsResponsibility(String isResponsibility) {
		this.isResponsibility = isResponsibility;
	}
	public String getIsCommunication() {
		return isCommunication;
	}
	public void setIsCommunication(String isCommunication) {
		this.isCommunication = isCommunication;
	}
	
	public int getSkuCount() {
		return skuCount;
	}
	public void setSkuCount(int skuCount) {
		this.skuCount = skuCount;
	}



    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }


    public int getIsEfun() {
        return isEfun;
    }

    public void setIsEfun(int isEfun) {
        this.isEfun = isEfun;
    }

    /**
     * Prints rebateIntegral through shopReputably but leaves out shareProUrl, shareProContent,
     * isEfun, proStatus, isPeishi, isCertification, isReturnCertification, isResponsibility,
     * isCommunication, skuCount and skuCode; null strings and a null imgList appear as the text
     * null.
     */
    @Override
    public String toString() {
        return "ProductDetailBean{" +
                "rebateIntegral='" + rebateIntegral + '\'' +
                ", proId='" + proId + '\'' +
                ", marketPrice='" + marketPrice + '\'' +
                ", eqPrice='" + eqPrice + '\'' +
                ", proName='" + proName + '\'' +
                ", prvCode='" + prvCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", freight='" + freight + '\'' +
                ", isO2o='" + isO2o + '\'' +
                ", serviceNote='" + serviceNote + '\'' +
                ", proCollected='" + proCollected + '\'' +
                ", imgList=" + imgList +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopArea='" + shopArea + '\'' +
                ", shopImg='" + shopImg + '\'' +
                ", shopCollected='" + shopCollected + '\'' +
                ", proCount='" + proCount + '\'' +
                ", collectionCount='" + collectionCount + '\'' +
                ", shopReputably='" + shopReputably + '\'' +
                '}';
    }
}
