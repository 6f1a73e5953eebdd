package com.valnotia.efun.activity.efunbuy;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One goods line of an order preview. discount is a rate, 1 meaning no discount.
 */
@Getter
@Setter
public class OrderGoodsInfo implements Serializable {
    private String productName;
    private String productImage;
    private String skuProperty;
    private int status;
    private double discount;
    private double eqPrice;
    private double discountPriceForEat;
}
