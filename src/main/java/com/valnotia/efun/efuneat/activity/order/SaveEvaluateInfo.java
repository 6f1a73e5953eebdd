/*
 * Serializable bundle for saving an evaluation: a list of ProsInfo products, a list of ImgsInfo
 * images and one SaveOrderInfo. All three start null until set, and Java serialization of an
 * instance also needs every list element to be serializable.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;
import java.util.List;

public class SaveEvaluateInfo implements Serializable {
    private List<ProsInfo> pros;
    private List<ImgsInfo> imgs;
    private SaveOrderInfo order;

    public List<ProsInfo> getPros() {
        return pros;
    }

    public void setPros(List<ProsInfo> pros) {
        this.pros = pros;
    }

    public List<ImgsInfo> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsInfo> imgs) {
        this.imgs = imgs;
    }

    public SaveOrderInfo getOrder() {
        return order;
    }

    public void setOrder(SaveOrderInfo order) {
        this.order = order;
    }
}
