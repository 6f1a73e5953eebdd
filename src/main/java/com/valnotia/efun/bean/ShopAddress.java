/*
 * Plain holder for a shop's name and address strings, with a toString that prints both.
 */
package com.valnotia.efun.bean;

public class ShopAddress {

    private String o2oShopAddress;
    private String o2oShopName;

    public String getO2oShopAddress() {
        return o2oShopAddress;
    }

    public void setO2oShopAddress(String o2oShopAddress) {
        this.o2oShopAddress = o2oShopAddress;
    }

    public String getO2oShopName() {
        return o2oShopName;
    }

    public void setO2oShopName(String o2oShopName) {
        this.o2oShopName = o2oShopName;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g. o2oShopName='null'.
        return "ShopAddress{" +
                "o2oShopAddress='" + o2oShopAddress + '\'' +
                ", o2oShopName='" + o2oShopName + '\'' +
                '}';
    }
}
