/*
 * Serializable record of one transfer: number, in and out accounts, amount, type and date as
 * Strings, plus an int transferId. Each field sits beside its own getter and setter.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class TransferRecordBean implements Serializable {

	private static final long serialVersionUID = -7582286274707498202L;

	/**
	 * 转账编号
	 */
	private String transferNo = "";

	public String getTransferNo() {
		return transferNo;
	}

	public void setTransferNo(String transferNo) {
		this.transferNo = transferNo;
	}

	/**
	 * 转入账号
	 */
	private String inNo = "";

	public String getInNo() {
		return inNo;
	}

	public void setInNo(String inNo) {
		this.inNo = inNo;
	}

	/**
	 * 转账E分
	 */
	private String transferCash = "";

	/**
	 * The amount is text, so sums need parsing, and its empty default is rejected by a numeric
	 * parse.
	 */
	public String getTransferCash() {
		return transferCash;
	}

	public void setTransferCash(String transferCash) {
		this.transferCash = transferCash;
	}

	/**
	 * 科目编号
	 */
	private int transferId;

	public int getTransferId() {
		return transferId;
	}

	public void setTransferId(int transferId) {
		this.transferId = transferId;
	}

	/**
	 * 转账频率
	 */
	private String type = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 转账日期
	 */
	private String transferDate = "";

	public String getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}

	/**
	 * Every String field here, outNo included, starts as an empty string, so getters return ""
	 * rather than null before any set.
	 */
	private String outNo = "";

	public String getOutNo() {
		return outNo;
	}

	public void setOutNo(String outNo) {
		this.outNo = outNo;
	}

}
