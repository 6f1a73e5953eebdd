/*
 * Serializable profile of one shop: area, name, introduction, service time, reputation, counts,
 * image, open date and a collected flag held as Strings, plus seven int flags for services and
 * checks. Every field is set and read through a plain getter and setter with no logic between
 * them.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class StoreIntroduce implements Serializable {

	private static final long serialVersionUID = -7560783385820977818L;

	private String shopArea;
	/**
	 * The is* flags are ints, not booleans; each starts at 0 and nothing here limits the values
	 * stored.
	 */
	private int isExpressServices;
	private int isPeishi;
	private int isCommunication;
	private int isReturnCertification;
	private int isTrafficSafety;
	private int isRealName;
	// 是否有商品责任险
	private int isResponsibility;

	private String shopName;
	/**
	 * Starts as an empty string, so it can be shown or measured before any set without a null
	 * check.
	 */
	private String introduce = "";
	private String serviceTime;
	private String shopReputably;
	/**
	 * collectionCount and proCount are Strings, unlike the int counts in
	 * StoreInfoAndProductCountBean, so numeric use needs parsing, and an unset value is null.
	 */
	private String collectionCount;
	private String shopImg;
	private String proCount;
	/**
	 * Starts as "0" rather than empty, the same text as SHOP_COLLECTED_FALSE in
	 * StoreInfoAndProductCountBean.
	 */
	private String shopCollected = "0";// 国召是否收藏

	public String getShopArea() {
		return shopArea;
	}

	public void setShopArea(String shopArea) {
		this.shopArea = shopArea;
	}

	public int getIsExpressServices() {
		return isExpressServices;
	}

	public void setIsExpressServices(int isExpressServices) {
		this.isExpressServices = isExpressServices;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public int getIsPeishi() {
		return isPeishi;
	}

	public void setIsPeishi(int isPeishi) {
		this.isPeishi = isPeishi;
	}

	public int getIsCommunication() {
		return isCommunication;
	}

	public void setIsCommunication(int isCommunication) {
		this.isCommunication = isCommunication;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getIsReturnCertification() {
		return isReturnCertification;
	}

	public void setIsReturnCertification(int isReturnCertification) {
		this.isReturnCertification = isReturnCertification;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getShopReputably() {
		return shopReputably;
	}

	public void setShopReputably(String shopReputably) {
		this.shopReputably = shopReputably;
	}

	public int getIsTrafficSafety() {
		return isTrafficSafety;
	}

	public void setIsTrafficSafety(int isTrafficSafety) {
		this.isTrafficSafety = isTrafficSafety;
	}

	public String getCollectionCount() {
		return collectionCount;
	}

	public void setCollectionCount(String collectionCount) {
		this.collectionCount = collectionCount;
	}

	public String getShopImg() {
		return shopImg;
	}

	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}

	public String getProCount() {
		return proCount;
	}

	public void setProCount(String proCount) {
		this.proCount = proCount;
	}

	public String getShopCollected() {
		return shopCollected;
	}

	public void setShopCollected(String shopCollected) {
		this.shopCollected = shopCollected;
	}

	/**
	 * Declared among the accessors rather than with the other fields; a String that is null until
	 * set.
	 */
	private String openDate;

	public String getOpenDate() {
		return openDate;
	}

	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	public int getIsRealName() {
		return isRealName;
	}

	public void setIsRealName(int isRealName) {
		this.isRealName = isRealName;
	}

	public int getIsResponsibility() {
		return isResponsibility;
	}

	public void setIsResponsibility(int isResponsibility) {
		this.isResponsibility = isResponsibility;
	}

}
