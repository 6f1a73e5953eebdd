/*
 * Serializable wrapper pairing a StoreEfunRecord, whose list holds the StoreEfunBean items, with
 * an int remainTime.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class StoreEfunData implements Serializable {

    private StoreEfunRecord recordList;
    /**
     * Defaults to 0; no unit is stated in this class.
     */
    private int remainTime;

    public StoreEfunRecord getRecordList() {
        return recordList;
    }

    public void setRecordList(StoreEfunRecord recordList) {
        this.recordList = recordList;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }
}
