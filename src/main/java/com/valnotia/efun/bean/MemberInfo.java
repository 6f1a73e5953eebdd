package com.valnotia.efun.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Profile data of the member. The area codes are numeric strings, looked up in CityTable.
 */
@Getter
@Setter
public class MemberInfo implements Serializable {
    private String userName;
    /**
     * "0" while the user name may still be changed.
     */
    private String updateNameFlag;
    private String sex;
    private String birthDay;
    private String avatarImg;
    private String prvCode;
    private String cityCode;
    private String areaCode;
    private String userAddress;
}
