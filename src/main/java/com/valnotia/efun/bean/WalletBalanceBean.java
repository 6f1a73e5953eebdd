/*
 * Serializable holder for one balance value kept as text, starting as an empty string rather than
 * null.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class WalletBalanceBean implements Serializable{

    private static final long serialVersionUID = -7950578745586148952L;

    private String remainCash = "";//余额
    public String getRemainCash() {
        return remainCash;
    }

    public void setRemainCash(String remainCash) {
        this.remainCash = remainCash;
    }
}
