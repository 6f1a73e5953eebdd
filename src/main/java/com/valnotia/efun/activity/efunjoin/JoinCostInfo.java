/*
 * Serializable holder of cash and integral amounts for a join order, with Lombok accessors; only
 * isNoPrepaid has a hand-written setter.
 */
package com.valnotia.efun.activity.efunjoin;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class JoinCostInfo implements Serializable{

    private double needPayCash;
    private int userIntegral;
    private int recommonIntegral;
    private double recommonCash;
    private double orderPrice;
    private double userCash;
    private int isFreePostage, showAccountFlag, isNoPrepaid = 0;

    /**
     * Returning this lets calls chain, and Lombok generates no second setter of this name.
     */
    public JoinCostInfo setIsNoPrepaid(int isNoPrepaid) {
        this.isNoPrepaid = isNoPrepaid;
        return this;
    }
}
