/*
 * Holds one product line of an order: name, ids, count, image, two boxed Double prices, an efun
 * int, a sales discount, a property text, a discount type and a list of user-selected images. Only
 * getUserSelectImgs adds logic beyond plain field access.
 */
package com.valnotia.efun.bean;

import java.util.ArrayList;
import java.util.List;

public class NormalOrderProduct {
	private String proName;
	/**
	 * Boxed Double, so it is null until set, and unboxing it into a double then throws
	 * NullPointerException; eqPrice below behaves the same way.
	 */
	private Double prePrice;
	private int proId;
	private int detailId=0;
	private int proCount;
	private String proImg;
	private Double eqPrice;
	private int efun;
	private double salesDisCount;
	private String proProperty;
	private int discountType;
	private List<String> userSelectImgs;
	public Double getPrePrice() {
		return prePrice;
	}
	public void setPrePrice(Double prePrice) {
		this.prePrice = prePrice;
	}
	public String getProProperty() {
		return proProperty;
	}
	public void setProProperty(String proProperty) {
		this.proProperty = proProperty;
	}
	public int getProId() {
		return proId;
	}
	public int getDetailId() {
		return detailId;
	}
	public void setDetailId(int detailId) {
		this.detailId = detailId;
	}
	public void setProId(int proId) {
		this.proId = proId;
	}
	public Double getEqPrice() {
		return eqPrice;
	}
	public void setEqPrice(Double eqPrice) {
		this.eqPrice = eqPrice;
	}
	public int getProCount() {
		return proCount;
	}
	public void setProCount(int proCount) {
		this.proCount = proCount;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public String getProImg() {
		return proImg;
	}
	public void setProImg(String proImg) {
		this.proImg = proImg;
	}
	public int getEfun() {
		return efun;
	}
	public void setEfun(int efun) {
		this.efun = efun;
	}
	public double getSalesDisCount() {
		return salesDisCount;
	}
	public void setSalesDisCount(double salesDisCount) {
		this.salesDisCount = salesDisCount;
	}
	public int getDiscountType() {
		return discountType;
	}
	public void setDiscountType(int discountType) {
		this.discountType = discountType;
	}
	// falls back to a list holding one empty entry when there are no images
	public List<String> getUserSelectImgs() {
		// The size check makes an empty stored list count as missing: null and [] both fall
		// through, while ["a"] is returned as the stored list itself.
		if (this.userSelectImgs != null && this.userSelectImgs.size() >= 1) {
			return this.userSelectImgs;
		}
		// A new list is built on every call and never stored, so edits to the placeholder are lost
		// and the field stays as it was.
		List<String> list = new ArrayList<String>();
		list.add(0, "");
		return list;
	}
	public void setUserSelectImgs(List<String> userSelectImgs) {
		this.userSelectImgs = userSelectImgs;
	}
	
}
