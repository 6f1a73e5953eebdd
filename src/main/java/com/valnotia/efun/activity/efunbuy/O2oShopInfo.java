package com.valnotia.efun.activity.efunbuy;

import lombok.Getter;
import lombok.Setter;

/**
 * A cloud store to pick up from; no is the store number sent with the order.
 */
@Getter
@Setter
public class O2oShopInfo {
    private String no;
    private String name;
    private String address;
}
