/*
 * Holds the trade number and token from the pay-info reply, which the confirm step sends back with
 * the SMS code.
 */
package com.valnotia.efun.activity.pay.quick;

import java.io.Serializable;

public class LianBean implements Serializable {
    private String tradeNo="";
    private String token="";

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
