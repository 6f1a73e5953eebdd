/*
 * Request body for saving an order comment: the comment text, the order id and the uploaded image
 * paths. CommentEfunOrderAty fills it, and fastjson serializes it through these getters into the
 * data form field.
 */
package com.valnotia.efun.activity.comment;

import java.util.List;

/**
 * efun评论
 */
public class CommentEvaluate {

    private String evaluateContent; // 评价内容
    private String efunUserOrderId; // 订单orderId
    /**
     * Server-side paths from the upload response, without the placeholder entry.
     */
    private List<String> imgPaths;  // 照片路径

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEfunUserOrderId(String efunUserOrderId) {
        this.efunUserOrderId = efunUserOrderId;
    }

    public String getEfunUserOrderId() {
        return efunUserOrderId;
    }

    public void setImgPaths(List<String> imgPaths) {
        this.imgPaths = imgPaths;
    }

    public List<String> getImgPaths() {
        return imgPaths;
    }

}
