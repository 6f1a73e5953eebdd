/*
 * Holds one team member row for TeamAdapter: avatar paths, level number and name, user name,
 * mobile, friend total and id. Every String field except id starts as "", so those getters return
 * "" until set. getAvatar_org and getUser_name give the bean properties underscore names, unlike
 * the fields.
 */
package com.valnotia.efun.fragment.home;

import java.io.Serializable;

public class TeamInfo implements Serializable {

    private String avatarOrg="";
    private int level;
    private String userName="";
    private String mobile="";
    private String avatar="";
    private String levelName="";
    private int total;
    /**
     * id is the only String field without a default, so it is null until it is set.
     */
    private String id;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getAvatar_org() {
        return avatarOrg;
    }

    public void setAvatar_org(String avatarOrg) {
        this.avatarOrg = avatarOrg;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUser_name() {
        return userName;
    }

    public void setUser_name(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
