package com.valnotia.efun.activity.efunbuy;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The goods of one merchant in an order preview. deliveryType starts at 1.
 */
@Getter
@Setter
public class ExpressOrderInfo implements Serializable {
    private String merchantName;
    private List<OrderGoodsInfo> productList;
    private double amount;
    private double freight;
    private int deliveryType;
}
