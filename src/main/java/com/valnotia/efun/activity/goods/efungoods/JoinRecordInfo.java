/*
 * Holds one join record as plain fields with setters and getters. It is Serializable, so instances
 * can be placed in an Intent or Bundle.
 */
package com.valnotia.efun.activity.goods.efungoods;

import java.io.Serializable;

public class JoinRecordInfo implements Serializable{

    private String userName;
    private String avatar;
    private String attendTime;
    /**
     * Shown as text in the row's count field. It is 0 if never set.
     */
    private int count;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAttendTime(String attendTime) {
        this.attendTime = attendTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAttendTime() {
        return attendTime;
    }

    public int getCount() {
        return count;
    }
}
