/*
 * Records one cash account entry as a serializable object: an integer record id plus amount,
 * remaining balance, remark and time, all stored as strings.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class CashStatement implements Serializable{
	private static final long serialVersionUID = -4726783658058095249L;
		
	public int getRecordId() {
		return recordId;
	}
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	public String getRemainCash() {
		return remainCash;
	}
	public void setRemainCash(String remainCash) {
		this.remainCash = remainCash;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCash() {
		return cash;
	}
	public void setCash(String cash) {
		this.cash = cash;
	}
	public String getHappenTime() {
		return happenTime;
	}
	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}

	private int recordId;
	/**
	 * String fields default to empty strings and recordId to 0 until set.
	 */
	private String remainCash = "";
	private String remark = "";
	private String cash = "";
	private String happenTime = "";
	

}
