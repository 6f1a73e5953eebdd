package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class User {
    private String userId;
    private String userName;
    private String mobile;
    private String avatarImg;
    private String unionId;
    private String wechatName;
    /**
     * 1 is a temporary account whose user name is not yet filled in.
     */
    private int isTemporary;
}
