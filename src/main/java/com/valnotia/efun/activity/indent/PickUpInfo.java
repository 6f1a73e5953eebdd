/*
 * Groups one pickup point's shop id, number, name and address with its contact name and mobile, as
 * plain String fields with getters and setters. CartItem and OrderSubmitParams2 each hold one of
 * these.
 */
package com.valnotia.efun.activity.indent;

public class PickUpInfo {
    private String o2oShopId;
    // o2o门店编号
    private String o2oShopNo;
    // o2o门店名称
    private String o2oShopName;
    // 门店地址
    private String o2oShopAddress;
    //自提点联系人
    private String pickUpName;
    //自提点手机号码
    private String pickUpMobile;

    public String getO2oShopId() {
        return o2oShopId;
    }

    public void setO2oShopId(String o2oShopId) {
        this.o2oShopId = o2oShopId;
    }

    public void setO2oShopNo(String o2oShopNo) {
        this.o2oShopNo = o2oShopNo;
    }

    public String getO2oShopNo() {
        return o2oShopNo;
    }

    public void setO2oShopName(String o2oShopName) {
        this.o2oShopName = o2oShopName;
    }

    public String getO2oShopName() {
        return o2oShopName;
    }

    public void setO2oShopAddress(String o2oShopAddress) {
        this.o2oShopAddress = o2oShopAddress;
    }

    public String getO2oShopAddress() {
        return o2oShopAddress;
    }

    public void setPickUpName(String pickUpName) {
        this.pickUpName = pickUpName;
    }

    /**
     * Returns the name exactly as stored, including null; unlike CartItem.getPickUpName it neither
     * replaces null with "" nor shortens long names.
     */
    public String getPickUpName() {
        return pickUpName;
    }

    public void setPickUpMobile(String pickUpMobile) {
        this.pickUpMobile = pickUpMobile;
    }

    public String getPickUpMobile() {
        return pickUpMobile;
    }
}
