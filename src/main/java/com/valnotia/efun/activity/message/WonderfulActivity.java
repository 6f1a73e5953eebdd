/*
 * Holds one promotional message parsed with fastjson in MsgWonderfulActivitiesAty. The adapter
 * shows `createTime`, `content` and `img`. On a tap, `jumpType`, `jumpTo` and `item` go to
 * MessageJumpRouter as `itemType`, `productIds` and `itemValue`, and `id` is sent when marking the
 * message read.
 */
package com.valnotia.efun.activity.message;

public class WonderfulActivity {

    /**
     * Passed to the router as `itemType`; for example, "1" opens a URL.
     */
    private String jumpType;
    /**
     * A path appended to `AppConfig.getImageUrl()`. When it is empty, the row hides its image.
     */
    private String img;
    /**
     * Passed to the router as `itemValue`, such as a URL or an id.
     */
    private String item;
    private int id;
    /**
     * Passed to the router as `productIds`.
     */
    private String jumpTo;
    private String content;
    private String createTime;

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
