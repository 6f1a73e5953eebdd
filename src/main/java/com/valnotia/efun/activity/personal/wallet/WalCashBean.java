/*
 * Serializable pair of an integer type and a cash amount kept as text, whose cash starts as an
 * empty string rather than null.
 */
package com.valnotia.efun.activity.personal.wallet;

import java.io.Serializable;

/**
 * 提现金额bean
 */

public class WalCashBean implements Serializable {
    private int type;
    private String cash = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }
}
