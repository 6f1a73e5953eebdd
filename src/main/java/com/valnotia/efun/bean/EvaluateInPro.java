/*
 * Bundles a product's review summary (count, service reputation, positive rate) with one review's
 * time, text and images, the reviewer's avatar and region, a properties string and a public flag.
 * Every accessor only reads or writes its field; no value is derived or checked here.
 */
package com.valnotia.efun.bean;

import java.util.List;

public class EvaluateInPro {
    
    /**
     * Counts and ratios are kept as strings, so any arithmetic needs them parsed first.
     */
    private String evaluateCount; // 评论数
    private String reputably; // 客服信誉
    /**
     * isPublic is an int rather than a boolean; this class gives its values no meaning, and it
     * reads 0 until set.
     */
    private int isPublic;
    // 详情
    private String evaluateTime; // 评论时间
    /**
     * The image list is stored and returned as the same reference and is null until set, so
     * callers iterating it need a null check.
     */
    private List<String> evaluateImgList; // 评论图片
    private String evaluateContent; // 评论内容
    private String praiseRatio; // 好评率
    
    // 个人信息
    private String avatarImg; // 头像的url
    private String userArea;// 区域
    private String properties;
    public String getEvaluateCount() {
        return evaluateCount;
    }
    public void setEvaluateCount(String evaluateCount) {
        this.evaluateCount = evaluateCount;
    }
    
    public String getReputably() {  
        return reputably;
    }
    public void setReputably(String reputably) {
        this.reputably = reputably;
    }
    public String getEvaluateTime() {
        return evaluateTime;
    }
    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }
    public List<String> getEvaluateImgList() {
        return evaluateImgList;
    }
    public void setEvaluateImgList(List<String> evaluateImgList) {
        this.evaluateImgList = evaluateImgList;
    }
    public String getEvaluateContent() {
        return evaluateContent;
    }
    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }
    public String getPraiseRatio() {
        return praiseRatio;
    }
    public void setPraiseRatio(String praiseRatio) {
        this.praiseRatio = praiseRatio;
    }
    public String getAvatarImg() {
        return avatarImg;
    }
    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }
    public String getUserArea() {
        return userArea;
    }
    public void setUserArea(String userArea) {
        this.userArea = userArea;
    }
    public String getProperties() {
        return properties;
    }
    public void setProperties(String properties) {
        this.properties = properties;
    }
    public int getIsPublic() {
        return isPublic;
    }
    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }
    
}
