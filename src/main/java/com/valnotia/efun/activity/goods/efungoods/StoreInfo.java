package com.valnotia.efun.activity.goods.efungoods;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A store that has the SKU of a SkuShopInfo.
 */
@Getter
@Setter
public class StoreInfo implements Serializable {
    private String name;
    private String address;
}
