/*
 * Serializable record of one delivery address: its id, the contact person, a mobile number and the
 * full address text.
 */
package com.valnotia.efun.activity.efunbuy;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ShippingAddress implements Serializable {
    private int addressId;
    private String contact;
    private String mobile;
    private String fullAddress;
}
