/*
 * Serializable pair of strings, each defaulting to "". It is carried between screens as the
 * "MODE_INFO" intent extra, and ActivateAty uses it to prefill the id-card and account-name
 * fields.
 */
package com.valnotia.efun.consignment.cash;

import java.io.Serializable;

public class ActivateInfo implements Serializable{
    private String applyName = "";
    private String idcard = "";
    public String getApplyName() {
        return applyName;
    }
    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }
    public String getIdcard() {
        return idcard;
    }
    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
