/*
 * Holds a banner's image path and its target url as a Serializable pair with plain accessors.
 */
package com.valnotia.efun.efuneat.activity;

import java.io.Serializable;

public class EatBannerInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to
     * this class.
     */
    private static final long serialVersionUID = 574341624468079064L;

    private String imgPath;
    private String url;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
