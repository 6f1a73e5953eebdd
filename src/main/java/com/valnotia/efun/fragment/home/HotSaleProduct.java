/*
 * Serializable holder for one hot-sale product: price, image path, product name, market price and
 * three int fields, locationTo, typeInfo and jumpType. Fields are public and also have plain
 * getters and setters, so it can be filled either way; marketPrice is a string while eqPrice is a
 * double.
 */
package com.valnotia.efun.fragment.home;

import java.io.Serializable;

public class HotSaleProduct implements Serializable{

	/**
	 * A fixed serialVersionUID keeps earlier serialized copies readable after compatible changes
	 * to the class.
	 */
	private static final long serialVersionUID = 1806841280427304171L;
	public double eqPrice;
	public String imgPath;
	public int locationTo;
	public int typeInfo;
	public int jumpType;
	public String marketPrice;
	public String proName;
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
