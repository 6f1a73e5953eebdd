/*
 * Serializable row data for an oversold product: name, property text and remaining stock, with
 * Lombok accessors.
 */
package com.valnotia.efun.activity.efunjoin;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 类   名：OverSellGoodsInfo
 * 功   能：超卖商品
 */
@Getter
@Setter
public class OverSellGoodsInfo implements Serializable {

    private int storeCount;
    private String proName;
    private String properties;

}
