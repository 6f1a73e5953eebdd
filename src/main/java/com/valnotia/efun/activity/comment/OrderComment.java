/*
 * Groups the comments for one order: the order id, an isPublic value stored as an int, and a list
 * of CommentDetail entries. The list is read and written through getList and setList, not under
 * its field name.
 */
package com.valnotia.efun.activity.comment;

import java.util.List;

/**
 * 批量点评
 */

public class OrderComment {
    private String orderId;
    private int isPublic;
    private List<CommentDetail> detailList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public List<CommentDetail> getList() {
        return detailList;
    }

    public void setList(List<CommentDetail> detailList) {
        this.detailList = detailList;
    }

}
