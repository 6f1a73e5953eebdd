/*
 * Serializable holder for a bank's code, full name and short name. Each value defaults to an empty
 * string, so getters return "" until a setter stores something else. The accessors use underscore
 * names, while the fields are camelCase.
 */
package com.valnotia.efun.consignment.cash;

import java.io.Serializable;

public class CardCodeInfo implements Serializable{
    private String bankCode = "";
    private String bankName = "";
    private String bankShortName = "";

    public String getBank_code() {
        return bankCode;
    }

    public void setBank_code(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBank_name() {
        return bankName;
    }

    public void setBank_name(String bankName) {
        this.bankName = bankName;
    }

    public String getBank_short_name() {
        return bankShortName;
    }

    public void setBank_short_name(String bankShortName) {
        this.bankShortName = bankShortName;
    }
}
