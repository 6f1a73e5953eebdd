/*
 * Serializable holder of three integer settings, one per payment channel (quick pay, Alipay,
 * WeChat), read and written through plain getters and setters; nothing in this class interprets
 * the values.
 */
package com.valnotia.efun.activity.pay.quick;

import java.io.Serializable;

public class PayTypeBean implements Serializable{
    private int quick;//快捷支付
    private int alipay;//支付宝支付
    private int weixin;//微信支付

    public int getQuick() {
        return quick;
    }

    public void setQuick(int quick) {
        this.quick = quick;
    }

    public int getAlipay() {
        return alipay;
    }

    public void setAlipay(int alipay) {
        this.alipay = alipay;
    }

    public int getWeixin() {
        return weixin;
    }

    public void setWeixin(int weixin) {
        this.weixin = weixin;
    }
}
