/*
 * A delivery address for an order. Unlike AddressManagerBean, it holds the province, city and area
 * codes as ints, with their names alongside.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class IndentAddress implements Serializable {
    private int addressId;
    private String contact;
    private String mobile;
    private int prvCode;
    private String prvName;
    private int cityCode;
    private String cityName;
    private int areaCode;
    private String areaName;
    /**
     * The street part of the address.
     */
    private String address;
    /**
     * 1 for the default address.
     */
    private int isDefault;
}
