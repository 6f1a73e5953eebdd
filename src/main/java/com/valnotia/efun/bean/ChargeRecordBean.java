/*
 * Stores one recharge record as a serializable object: an integer id plus date, amount, type,
 * recharge number, a trade platform name and two bill numbers, all as strings.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class ChargeRecordBean implements Serializable{
	private static final long serialVersionUID = 6529779394280408732L;
	
	/**
	 * String fields start as "" so getters return a non-null value until a setter stores null.
	 */
	private String rechargeDate = "";
	private String plaformBillNo = "";
	private String tradePlaform = "";
	private String tradeBillNo = "";
	private String rechargeNo = "";
	private String rechargeType = "";
	private String rechargeCash = "";
	/**
	 * rechargeId is a primitive int, so an absent value reads as 0.
	 */
	private int rechargeId;
	
	public String getRechargeDate() {
		return rechargeDate;
	}
	public void setRechargeDate(String rechargeDate) {
		this.rechargeDate = rechargeDate;
	}
	public String getPlaformBillNo() {
		return plaformBillNo;
	}
	public void setPlaformBillNo(String plaformBillNo) {
		this.plaformBillNo = plaformBillNo;
	}
	public String getTradePlaform() {
		return tradePlaform;
	}
	public void setTradePlaform(String tradePlaform) {
		this.tradePlaform = tradePlaform;
	}
	public String getTradeBillNo() {
		return tradeBillNo;
	}
	public void setTradeBillNo(String tradeBillNo) {
		this.tradeBillNo = tradeBillNo;
	}
	public String getRechargeNo() {
		return rechargeNo;
	}
	public void setRechargeNo(String rechargeNo) {
		this.rechargeNo = rechargeNo;
	}
	public String getRechargeType() {
		return rechargeType;
	}
	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}
	public String getRechargeCash() {
		return rechargeCash;
	}
	public void setRechargeCash(String rechargeCash) {
		this.rechargeCash = rechargeCash;
	}
	public int getRechargeId() {
		return rechargeId;
	}
	public void setRechargeId(int rechargeId) {
		this.rechargeId = rechargeId;
	}

}
