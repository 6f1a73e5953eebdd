/*
 * Serializable wrapper for a list of ImageInfo; imgs stays null until setImgs is called.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;
import java.util.List;

public class EvaluateImgInfo implements Serializable {

    private List<ImageInfo> imgs;

    public List<ImageInfo> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImageInfo> imgs) {
        this.imgs = imgs;
    }
}
