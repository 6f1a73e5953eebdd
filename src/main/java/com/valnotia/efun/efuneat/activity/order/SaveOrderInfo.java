/*
 * Serializable holder for the order-level part of an evaluation, carried inside SaveEvaluateInfo
 * as its order. The fields use camelCase names, but every accessor uses underscore names:
 * setOrder_id writes orderId and getShop_id reads shopId. Code that calls the accessors must use
 * the underscore forms.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;

public class SaveOrderInfo implements Serializable {

    private String orderId;
    private String shopId;
    /**
     * The three int fields default to 0 and every string field to null until its setter runs; the
     * setters check no range or value.
     */
    private int isAward;
    private int praiseRadio;
    private String content;
    private int isAnonymity;
    private String userExperience;

    /**
     * The two reputation-word strings are stored exactly as given, with no splitting into or
     * joining from lists.
     */
    private String goodReputationWords;
    private String badReputationWords;

    public String getUser_experience() {
        return userExperience;
    }

    public void setUser_experience(String userExperience) {
        this.userExperience = userExperience;
    }

    public String getOrder_id() {
        return orderId;
    }

    public void setOrder_id(String order_id) {
        this.orderId = order_id;
    }

    public String getShop_id() {
        return shopId;
    }

    public void setShop_id(String shop_id) {
        this.shopId = shop_id;
    }

    public int getIs_award() {
        return isAward;
    }

    public void setIs_award(int is_award) {
        this.isAward = is_award;
    }

    public int getPraise_radio() {
        return praiseRadio;
    }

    public void setPraise_radio(int praise_radio) {
        this.praiseRadio = praise_radio;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_anonymity() {
        return isAnonymity;
    }

    public void setIs_anonymity(int is_anonymity) {
        this.isAnonymity = is_anonymity;
    }

    public String getGood_reputation_words() {
        return goodReputationWords;
    }

    public void setGood_reputation_words(String good_reputation_words) {
        this.goodReputationWords = good_reputation_words;
    }

    public String getBad_reputation_words() {
        return badReputationWords;
    }

    public void setBad_reputation_words(String bad_reputation_words) {
        this.badReputationWords = bad_reputation_words;
    }
}
