/*
 * Serializable record for one joined order, with Lombok accessors; SucceedInfoAdapter shows its
 * name, property, count, number and price in one row.
 */
package com.valnotia.efun.activity.efunjoin;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class JoinSucceedInfo implements Serializable {
    private static final long serialVersionUID = 6203637223843493475L;
    private int count;
    private int efunId;
    private String productProperty;
    private String lotteryTime;
    private String productName;
    private double price;
    private String number;
}
