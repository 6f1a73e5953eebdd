/*
 * Holds one bank account record as a serializable data object: two integer ids, four account
 * details and a token string, each reached through a plain getter and setter pair with no
 * validation.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class BankInfoBean implements Serializable{
	/**
	 * A fixed serialVersionUID lets serialized instances stay readable across builds as long as
	 * the fields stay compatible; changing the number makes older serialized copies fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 671657314322655056L;
	
	private int bankAccountId;
	private int bankId;
	/**
	 * String fields start as empty strings, so getters return "" rather than null until a setter
	 * runs; the setters accept null without a check.
	 */
	private String accountName = "";
	private String accountNo = "";
	private String subBranch = "";
	private String auditStatus = "";
	private String jfinal_token = "";
	
	public String getJfinal_token() {
        return jfinal_token;
    }

    public void setJfinal_token(String jfinal_token) {
        this.jfinal_token = jfinal_token;
    }

    public int getBankAccountId() {
		return bankAccountId;
	}
	public void setBankAccountId(int bankAccountId) {
		this.bankAccountId = bankAccountId;
	}
	public int getBankId() {
		return bankId;
	}
	public void setBankId(int bankId) {
		this.bankId = bankId;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getAccountNo() {
		return accountNo;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public String getSubBranch() {
		return subBranch;
	}
	public void setSubBranch(String subBranch) {
		this.subBranch = subBranch;
	}
	public String getAuditStatus() {
		return auditStatus;
	}
	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

}
