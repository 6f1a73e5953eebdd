/*
 * Serializable entry for a product list: status text, an int id, price, name and image text, an
 * efun int, a selection flag and a delectStr text, each with a plain getter and setter.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime computes one from the class's members.
 */
public class ProductList implements Serializable {
	private String proStatus;
	private int proId;
	private String eqPrice,proName,proImg;//当前价格,商品名称,商品图片
	private int efun;//是否是全球购商品
	/**
	 * Starts false; it is read through isChose and written through setIsChose.
	 */
	private boolean isChose;
	private String delectStr;
	public String getDelectStr() {
		return delectStr;
	}
	public void setDelectStr(String delectStr) {
		this.delectStr = delectStr;
	}
	public boolean isChose() {
		return isChose;
	}
	public void setIsChose(boolean isChose) {
		this.isChose = isChose;
	}
	public String getProStatus() {
		return proStatus;
	}
	public void setProStatus(String proStatus) {
		this.proStatus = proStatus;
	}
	public int getProId() {
		return proId;
	}
	public void setProId(int proId) {
		this.proId = proId;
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

    /**
     * Leaves out efun, isChose and delectStr, so those never appear in the printed text.
     */
    @Override
    public String toString() {
        return "ProductList{" +
                "proStatus='" + proStatus + '\'' +
                ", proId=" + proId +
                ", eqPrice='" + eqPrice + '\'' +
                ", proName='" + proName + '\'' +
                ", proImg='" + proImg + '\'' +
                '}';
    }
}
