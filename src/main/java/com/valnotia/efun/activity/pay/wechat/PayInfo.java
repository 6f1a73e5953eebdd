/*
 * Holds the payment parameters that WeChatPayEfunAty parses from the server's pay-info reply and
 * copies one by one into a WeChat PayReq. It also keeps the server's tradeNo for the later trade
 * check.
 */
package com.valnotia.efun.activity.pay.wechat;

public class PayInfo {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String sign;
    private String timestamp;

    private String tradeNo;

    /**
     * fastjson binds JSON properties through these setters, so the keys it reads follow the setter
     * names (appid, noncestr, partnerid, prepayid) rather than the camel-cased field names.
     */
    public void setAppid(String appid) {
        this.appId = appid;
    }

    public String getAppid() {
        return appId;
    }

    public void setNoncestr(String noncestr) {
        this.nonceStr = noncestr;
    }

    public String getNoncestr() {
        return nonceStr;
    }

    public void setPartnerid(String partnerid) {
        this.partnerId = partnerid;
    }

    public String getPartnerid() {
        return partnerId;
    }

    public void setPrepayid(String prepayid) {
        this.prepayId = prepayid;
    }

    public String getPrepayid() {
        return prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
