package com.valnotia.efun.activity.goods.efungoods;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One winner in the win list of a goods page.
 */
@Getter
@Setter
public class WinRecordInfo implements Serializable {
    private String userName;
    private String avatar;
    private String winTime;
    /**
     * How many times the winner joined.
     */
    private int count;
}
