/*
 * Holds the description, link, title and image used when sharing the discount zone, filled from
 * the share-info response.
 */
package com.valnotia.efun.efuneat.activity.discounted;

import java.io.Serializable;

/**
 * 特价专区分享信息
 */

public class ZoneShareInfo implements Serializable {

    /**
     * All four fields stay null until set.
     */
    private String img;
    private String title;
    private String url;
    private String desc;

    public String getImg() {
        return img;
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public ZoneShareInfo setImg(String img) {
        this.img = img;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ZoneShareInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ZoneShareInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public ZoneShareInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }

}
