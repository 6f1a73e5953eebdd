package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * The delivery address shown on the order screens; address is the full address text.
 */
@Getter
@Setter
public class DefaultAddressBean {
    private int addressId;
    private String contact;
    private String mobile;
    private String address;
}
