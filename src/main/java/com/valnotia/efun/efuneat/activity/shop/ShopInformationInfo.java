/*
 * Bundles a store's two license strings with its ShopInfo record and its list of real photos, all
 * through plain accessors with no logic.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also writes the nested ShopInfo, which is Serializable, and the
 * realisticImgs list with its elements, so those elements must be serializable too or writing
 * fails.
 */
public class ShopInformationInfo implements Serializable{
    /**
     * 营业执照
     */
    private String businessLicense = "";
    /**
     * 餐饮服务许可证
     */
    private String cateringServiceLicense = "";
    /**
     * 门店信息
     */
    private ShopInfo shop;
    /**真实图片
     * */
    private List<ShopDetialPicInfo> realisticImgs;

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getCateringServiceLicense() {
        return cateringServiceLicense;
    }

    public void setCateringServiceLicense(String cateringServiceLicense) {
        this.cateringServiceLicense = cateringServiceLicense;
    }

    /**
     * Stays null until setShop is called, unlike the license strings, which start as "".
     */
    public ShopInfo getShop() {
        return shop;
    }

    public void setShop(ShopInfo shop) {
        this.shop = shop;
    }

    public List<ShopDetialPicInfo> getRealisticImgs() {
        return realisticImgs;
    }

    public void setRealisticImgs(List<ShopDetialPicInfo> realisticImgs) {
        this.realisticImgs = realisticImgs;
    }
}
