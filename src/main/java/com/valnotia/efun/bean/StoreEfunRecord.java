/*
 * Serializable wrapper around the StoreEfunBean list that StoreEfunData holds as recordList; the
 * list stays null until set.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;
import java.util.List;

public class StoreEfunRecord implements Serializable {

    private List<StoreEfunBean> list;

    public List<StoreEfunBean> getList() {
        return list;
    }

    public void setList(List<StoreEfunBean> list) {
        this.list = list;
    }
}
