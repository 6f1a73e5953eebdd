/*
 * Serializable holder for a WeChat user's profile: avatar URL, nickname, union id, temporary user
 * name and sex. UserTypeSelectAty reads the nickname, union id and avatar from it when registering
 * a new user.
 */
package com.valnotia.efun.activity.login;

import java.io.Serializable;

public class WxUserInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored or passed instances readable after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = -1012271253927034377L;
    /**
     * Optional for registration: UserTypeSelectAty sends it only when it is non-empty.
     */
    private String headimgurl;
    private String wechatName;
    private String unionId;
    private String temporaryUserName;
    private String sex;

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getTemporaryUserName() {
        return temporaryUserName;
    }

    public void setTemporaryUserName(String temporaryUserName) {
        this.temporaryUserName = temporaryUserName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
