/*
 * Plain holder for share content: an image URL, a link, a title and a description, each a string
 * with a getter and setter and no checks, so any of them stays null until it is set.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

public class ShareInfo {
    private String imgUrl;
    private String link;
    private String title;
    private String desc;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
