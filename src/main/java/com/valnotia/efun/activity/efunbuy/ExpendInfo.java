package com.valnotia.efun.activity.efunbuy;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * What a submitted order still costs, handed to the pay screen.
 */
@Getter
@Setter
public class ExpendInfo implements Serializable {
    private String[] orderIds;
    private Double orderTotal;
    private double discountAmount;
    private int usedIntegral;
    private double usedCash;
    private double needPay;
}
