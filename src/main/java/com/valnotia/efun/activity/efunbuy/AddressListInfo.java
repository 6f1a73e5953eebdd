/*
 * Holds one address as a plain serializable value: contact name, phone numbers, zip code and
 * street text, the province, city and area names with their integer codes, and a default flag.
 * Each field is reached only through its own getter and setter, with no checks or derived values,
 * so whatever is set comes back unchanged.
 */
package com.valnotia.efun.activity.efunbuy;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AddressListInfo implements Serializable {
    private int addressId;
    private String contact;
    private String tel;
    private String zip;
    /**
     * Stored as an int rather than a boolean; this class gives no meaning to its values, so what
     * each value means is left to callers.
     */
    private int isDefault;
    private String areaName;
    private String address;
    private String mobile;
    private int areaCode;
    private int cityCode;
    private int provinceCode;
    private String provinceName;
    private String cityName;
    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable after compatible
     * changes to the class; changing it makes those instances fail to deserialize.
     */
    private static final long serialVersionUID = 365884589741093127L;

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Accessor names differ from field names: getArea_name reads areaName. Code that finds
     * properties by accessor name sees the underscore form, so rename accessors with care.
     */
    public String getArea_name() {
        return areaName;
    }

    public void setArea_name(String area_name) {
        this.areaName = area_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getArea_code() {
        return areaCode;
    }

    public void setArea_code(int area_code) {
        this.areaCode = area_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCity_code() {
        return cityCode;
    }

    public void setCity_code(int city_code) {
        this.cityCode = city_code;
    }

    public int getIs_default() {
        return isDefault;
    }

    public void setIs_default(int is_default) {
        this.isDefault = is_default;
    }

    public int getProvince_code() {
        return provinceCode;
    }

    public void setProvince_code(int province_code) {
        this.provinceCode = province_code;
    }

    public String getProvince_name() {
        return provinceName;
    }

    public void setProvince_name(String province_name) {
        this.provinceName = province_name;
    }

    public String getCity_name() {
        return cityName;
    }

    public void setCity_name(String city_name) {
        this.cityName = city_name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * getId and setId read and write addressId; callers use the accessor name, not the field name.
     */
    public int getId() {
        return addressId;
    }

    public void setId(int addressId) {
        this.addressId = addressId;
    }
}
