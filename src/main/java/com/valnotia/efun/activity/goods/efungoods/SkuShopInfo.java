/*
 * Serializable holder tying one SKU code to its value ids, stored as a single string, and to the
 * list of stores for that SKU, with plain getters and setters.
 */
package com.valnotia.efun.activity.goods.efungoods;

import java.io.Serializable;
import java.util.List;

public class SkuShopInfo implements Serializable {
    private String valueIds;
    private String skuCode;
    /**
     * 门店列表
     */
    private List<StoreInfo> storeList;

    public String getValueIds() {
        return valueIds;
    }

    public void setValueIds(String valueIds) {
        this.valueIds = valueIds;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public List<StoreInfo> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreInfo> storeList) {
        this.storeList = storeList;
    }
}
