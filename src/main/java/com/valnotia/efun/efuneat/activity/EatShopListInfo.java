/*
 * Holds the fields of one shop entry as plain get/set properties, with no validation and no
 * defaults beyond Java's zero and null. EatShopListAdapterNew reads these fields when it binds a
 * row. The class is Serializable so that an entry can be passed where serialization is required.
 */
package com.valnotia.efun.efuneat.activity;

import java.io.Serializable;

/**
 * 店铺列表实体
 */
public class EatShopListInfo implements Serializable{

	/**
	 * Fixed so that serialized entries stay readable as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 267473886940807242L;

	private String cityName;
	private double distance;
	/**
	 * The adapter splits this into whole stars plus one half star when any fraction remains, so
	 * 2.3 becomes setRating(2, 1).
	 */
	private double star;
	private String areaName;
	private String shopName;
	private String logo;
	private String shopId;
	/**
	 * The adapter opens a shop only when this is 1, labels 0 and 2 as opening soon and 3 as
	 * resting.
	 */
	private int saleStatus;

	private int shopType;

	private int luckyIndex;
	private String icon;
	/**
	 * Must be a string that Color.parseColor accepts; otherwise the adapter falls back to a fixed
	 * color resource.
	 */
	private String color;


	/**
	 * 城市
	 * @return
	 */
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	/**
	 * 距离
	 * @return
	 */
	public double getDistance() {
		return distance;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	/**
	 * 星级
	 * @return
	 */
	public double getStar() {
		return star;
	}
	public void setStar(double star) {
		this.star = star;
	}
	/**
	 * 区域
	 * @return
	 */
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	/**
	 * 店铺名称
	 * @return
	 */
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	/**
	 * 图片logo
	 * @return
	 */
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	/**
	 * 店铺id
	 * @return
	 */
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public int getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(int saleStatus) {
		this.saleStatus = saleStatus;
	}


	public int getShopType() {
		return shopType;
	}

	public void setShopType(int shopType) {
		this.shopType = shopType;
	}


	public int getLuckyIndex() {
		return luckyIndex;
	}

	public void setLuckyIndex(int luckyIndex) {
		this.luckyIndex = luckyIndex;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
