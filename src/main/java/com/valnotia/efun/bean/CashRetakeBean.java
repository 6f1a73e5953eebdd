/*
 * Holds the figures for a cash withdrawal as a serializable object: remaining and usable amounts,
 * the receiving account's number, bank and holder name, an application date and a token, all kept
 * as strings.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class CashRetakeBean implements Serializable{
	/**
	 * Fixed serialVersionUID so serialized instances stay compatible while the fields do.
	 */
	private static final long serialVersionUID = 1127667190548557403L;
	
	/**
	 * Amounts are strings that start empty, so code doing arithmetic must parse them and handle
	 * the "" default, which does not parse as a number.
	 */
	private String remainCash = "";
	private String usableCash = "";
	private String accountNo = "";
	private String bankName = "";
	private String accountName = "";
	private String applyDate = "";
	private String jfinal_token = "";
	
	public String getJfinal_token() {
        return jfinal_token;
    }

    public void setJfinal_token(String jfinal_token) {
        this.jfinal_token = jfinal_token;
    }
	public String getRemainCash() {
		return remainCash;
	}
	public void setRemainCash(String remainCash) {
		this.remainCash = remainCash;
	}
	public String getUsableCash() {
		return usableCash;
	}
	public void setUsableCash(String usableCash) {
		this.usableCash = usableCash;
	}
	public String getAccountNo() {
		return accountNo;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getApplyDate() {
		return applyDate;
	}
	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

}
