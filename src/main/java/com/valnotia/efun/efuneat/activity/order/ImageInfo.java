/*
 * Serializable pair of an image path and an image id with plain accessors; both fields start as
 * null rather than empty.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    private String imagePath;
    private String imageId;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
