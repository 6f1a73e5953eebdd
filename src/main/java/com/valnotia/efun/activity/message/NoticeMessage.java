/*
 * Holds one notice. NoticeAdapter shows its `releaseTime`, `title` and `content`, while
 * `createTime` and `msgId` are carried without being displayed there.
 */
package com.valnotia.efun.activity.message;

public class NoticeMessage {
    private String releaseTime;
    private String createTime;
    private String title;
    private String content;
    private int msgId;


    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
