/*
 * Holds the receiver name, mobile and address from the retrieve-address response, shown in the
 * consignment dialog. Each field starts as "", so a key absent from the parsed JSON reads as an
 * empty string rather than null.
 */
package com.valnotia.efun.consignment;

import java.io.Serializable;

public class ConsignmentAddressInfo implements Serializable {
    private String address="";
    private String mobile="";
    private String userName="";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
