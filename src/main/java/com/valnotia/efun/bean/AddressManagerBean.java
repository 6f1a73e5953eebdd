package com.valnotia.efun.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * The codes are numeric strings, looked up in CityTable.
 */
@Getter
@Setter
public class AddressManagerBean implements Serializable {
    private int addressId;
    private String contact;
    private String mobile;
    private String prvCode;
    private String prvName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String address;
    /**
     * 1 for the default address.
     */
    private int isDefault;

    public boolean isDefault() {
        return 1 == isDefault;
    }
}
