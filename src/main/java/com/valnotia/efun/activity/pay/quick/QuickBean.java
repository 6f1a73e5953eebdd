/*
 * Serializable result holder carrying a return URL, code and message as strings, each exposed
 * through a plain getter and setter.
 */
package com.valnotia.efun.activity.pay.quick;

import java.io.Serializable;

/**
 * 返回信息
 */
public class QuickBean implements Serializable{
    /**
     * All three fields start as empty strings, so a getter returns null only if a caller has
     * passed null to the matching setter.
     */
    private String retUrl = "";
    private String retCode = "";
    private String retMsg = "";

    public String getRetUrl() {
        return retUrl;
    }

    public void setRetUrl(String retUrl) {
        this.retUrl = retUrl;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
