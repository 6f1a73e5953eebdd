/*
 * Describes one pickup shop entry: shop id, address, number and name, a pickup contact name and
 * mobile, an int isEnough and a boolean select, each with a plain getter and setter and no
 * validation.
 */
package com.valnotia.efun.bean;

public class IndentO2OShop {

    /**
     * An int rather than a boolean, starting at 0 until setIsEnough runs.
     */
    private int isEnough;
    private String o2oShopId;
    private String o2oShopAddress;
    private String o2oShopNo;
    private String pickUpName;
    private String pickUpMobile;

    public String getO2oShopId() {
        return o2oShopId;
    }

    public void setO2oShopId(String o2oShopId) {
        this.o2oShopId = o2oShopId;
    }

    public void setIsEnough(int isEnough) {
        this.isEnough = isEnough;
    }

    public int getIsEnough() {
        return this.isEnough;
    }

    public void setO2oShopAddress(String o2oShopAddress) {
        this.o2oShopAddress = o2oShopAddress;
    }

    public String getO2oShopAddress() {
        return this.o2oShopAddress;
    }

    public void setO2oShopNo(String o2oShopNo) {
        this.o2oShopNo = o2oShopNo;
    }

    public String getO2oShopNo() {
        return this.o2oShopNo;
    }

    public void setPickUpName(String pickUpName) {
        this.pickUpName = pickUpName;
    }

    public String getPickUpName() {
        return this.pickUpName;
    }

    public void setPickUpMobile(String pickUpMobile) {
        this.pickUpMobile = pickUpMobile;
    }

    public String getPickUpMobile() {
        return this.pickUpMobile;
    }

    private String o2oShopName;

    public void setO2oShopName(String o2oShopName) {
        this.o2oShopName = o2oShopName;
    }

    public String getO2oShopName() {
        return this.o2oShopName;
    }

    /**
     * Starts false; it is read through isSelect and written through setSelect.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Prints only the address, number and name, with the number not wrapped in quotes; id, pickup
     * contact, isEnough and select are left out of the text.
     */
    @Override
    public String toString() {
        return "IndentO2OShop{" +
                "o2oShopAddress='" + o2oShopAddress + '\'' +
                ", o2oShopNo=" + o2oShopNo +
                ", o2oShopName='" + o2oShopName + '\'' +
                '}';
    }
}
