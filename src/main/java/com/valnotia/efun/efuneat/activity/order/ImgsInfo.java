/*
 * Holds the same path-and-id pair as ImageInfo but is a separate type, so values of one cannot be
 * assigned to the other; both fields start as null.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;


public class ImgsInfo implements Serializable {

    private String imagePath;
    private String imageId;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
