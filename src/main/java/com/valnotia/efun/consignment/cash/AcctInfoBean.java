/*
 * Serializable holder of four strings, each starting as "" so every getter returns an empty string
 * rather than null until its setter runs. Each getter and setter pair uses a snake_case name over
 * a camelCase field; for example, getAcct_state reads acctState. A mapper that goes by accessor
 * names therefore sees keys such as acct_state.
 */
package com.valnotia.efun.consignment.cash;

import java.io.Serializable;

public class AcctInfoBean implements Serializable{
    private String acctState ="";
    private String amtBalaval ="";
    private String bankAccount="";
    private String oidUserno ="";
    public String getOid_userno() {
        return oidUserno;
    }
    public void setOid_userno(String oid_userno) {
        this.oidUserno = oid_userno;
    }
    public String getBank_account() {
        return bankAccount;
    }
    public void setBank_account(String bank_account) {
        this.bankAccount = bank_account;
    }
    public String getAcct_state() {
        return acctState;
    }
    public void setAcct_state(String acct_state) {
        this.acctState = acct_state;
    }
    public String getAmt_balaval() {
        return amtBalaval;
    }
    public void setAmt_balaval(String amt_balaval) {
        this.amtBalaval = amt_balaval;
    }
}
