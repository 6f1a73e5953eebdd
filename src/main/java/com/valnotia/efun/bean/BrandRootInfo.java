/*
 * Pairs a brand title with a list of BrandInfo entries; the list reference is stored and returned
 * as given, without a copy.
 */
package com.valnotia.efun.bean;

import java.util.List;

public class BrandRootInfo {
    private String brandTitle;
    private List<BrandInfo> list;

    public void setList(List<BrandInfo> list) {
        this.list = list;
    }

    public List<BrandInfo> getList() {
        return list;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public String getBrandTitle() {
        return brandTitle;
    }
}
