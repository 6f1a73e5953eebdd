/*
 * Serializable pair of an image string and a URL string, read and written through plain getters
 * and setters.
 */
package com.valnotia.efun.efuneat.activity.buy;

import java.io.Serializable;

public class AdImgInfo implements Serializable {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
