/*
 * Serializable bean for one bank card, filled from the card list responses. It holds ids, account
 * number and holder, bank code and name, branch, contact number, creation time, and several
 * integer flags. Most strings default to "", while cvvCode and expireTime start as null. The
 * adapters read bank name, account number, bank code and targetType.
 */
package com.valnotia.efun.consignment.cash;

import java.io.Serializable;

public class CardInfo implements Serializable {

    private int id;
    private int type;
    /**
     * Both adapters call length() and substring on this value, so it has to stay non-null; the ""
     * default covers cards where it was never set.
     */
    private String account_no = "";
    private String branch_bank = "";
    private String bank_code = "";
    private String create_time = "";
    private String bank_id = "";
    private String account_name = "";
    private String mobile = "";
    private String bank_name = "";
    private int isSign;
    private String cvvCode;
    private String expireTime;
    /**
     * isSupport starts at 1, while isSign, type and id start at 0 unless set.
     */
    private int isSupport = 1;


    /**
     * Defaults to 7. Both adapters change a row's display only when this equals 8.
     */
    private int targetType = 7;

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getCvvCode() {
        return cvvCode;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setCvvCode(String cvvCode) {
        this.cvvCode = cvvCode;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getBranch_bank() {
        return branch_bank;
    }

    public void setBranch_bank(String branch_bank) {
        this.branch_bank = branch_bank;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }
}
