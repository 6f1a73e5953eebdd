/*
 * Holds the cash-back amount as text; RedPacketDialog fills it by parsing the response data.
 */
package com.valnotia.efun.views.sharereturncash;

/**
 * 描述： 返现信息
 */

public class ReturnCashInfo {

    private String returnCash;

    public String getReturnCash() {
        return returnCash;
    }

    public void setReturnCash(String returnCash) {
        this.returnCash = returnCash;
    }
}
