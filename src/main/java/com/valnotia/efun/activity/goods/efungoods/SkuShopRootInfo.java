/*
 * Serializable container pairing a list of properties with per-SKU store entries, exposed through
 * plain getters and setters.
 */
package com.valnotia.efun.activity.goods.efungoods;

import com.valnotia.efun.bean.Properties;

import java.io.Serializable;
import java.util.List;

public class SkuShopRootInfo implements Serializable {
    /**
     * sku属性
     */
    private List<Properties> properties;
    /**
     * Each entry holds an SKU code, its value ids and its stores.
     */
    private List<SkuShopInfo> skuList;

    public List<Properties> getProperties() {
        return properties;
    }

    public void setProperties(List<Properties> properties) {
        this.properties = properties;
    }

    public List<SkuShopInfo> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuShopInfo> skuList) {
        this.skuList = skuList;
    }
}
