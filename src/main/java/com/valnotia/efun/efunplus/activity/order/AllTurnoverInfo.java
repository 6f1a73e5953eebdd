/*
 * Serializable holder for an int countdown, an int flag and a string, each reached through a plain
 * getter and setter pair that stores any value without checks. The ints read 0 and the string null
 * until they are set.
 */
package com.valnotia.efun.efunplus.activity.order;

import java.io.Serializable;

/**
 * 倒计时
 */
public class AllTurnoverInfo implements Serializable {
    private int countDown;
    private int isAllTurnover;

    private String orderBuyTimeGIF;

    public String getOrderBuyTimeGIF() {
        return orderBuyTimeGIF;
    }

    public void setOrderBuyTimeGIF(String orderBuyTimeGIF) {
        this.orderBuyTimeGIF = orderBuyTimeGIF;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public int getIsAllTurnover() {
        return isAllTurnover;
    }

    public void setIsAllTurnover(int isAllTurnover) {
        this.isAllTurnover = isAllTurnover;
    }
}
