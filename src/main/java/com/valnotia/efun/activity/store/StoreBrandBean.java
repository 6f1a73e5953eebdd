/*
 * Holds one brand entry as plain mutable data: a name, an integer id, a logo string and two
 * independent booleans, flag and select, each with a getter and setter; toString prints all five
 * fields.
 */
package com.valnotia.efun.activity.store;

public class StoreBrandBean {

    private String brandName;
    private int brandId;
    private String brandLogo;
    private boolean flag;
    private boolean select;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    @Override
    public String toString() {
        return "StoreBrandBean{" +
                "brandName='" + brandName + '\'' +
                ", brandId=" + brandId +
                ", brandLogo='" + brandLogo + '\'' +
                ", flag=" + flag +
                ", select=" + select +
                '}';
    }
}
