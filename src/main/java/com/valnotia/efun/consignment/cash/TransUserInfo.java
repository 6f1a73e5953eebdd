/*
 * Serializable holder for a transfer recipient, filled by fastjson from the lookup reply and
 * passed to the next screen as an intent extra. Its fields start as empty strings rather than
 * null.
 */
package com.valnotia.efun.consignment.cash;

import java.io.Serializable;

public class TransUserInfo implements Serializable {
    /**
     * avatar : 头像
     */
    private String avatar = "";
    private String avatarOrg = "";
    private String mobile = "";

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarOrg() {
        return avatarOrg;
    }

    public void setAvatarOrg(String avatarOrg) {
        this.avatarOrg = avatarOrg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
