/*
 * Top level of a three-level category tree: an integer id, a name, a boolean flag and a list of
 * StoreSecondSortBean children, each with a getter and setter.
 */
package com.valnotia.efun.activity.store;

import java.util.List;

public class StoreSortBean {
    private int sortId;
    private String sortName;
    private boolean flag;
    private List<StoreSecondSortBean> secondLevel;

    public StoreSortBean() {

    }

    public boolean isFlag() {
        return flag;
    }

    public void setIsFlag(boolean flag) {
        this.flag = flag;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public List<StoreSecondSortBean> getSecondLevel() {
        return secondLevel;
    }

    /**
     * Stores the caller's list reference itself; until this is called, getSecondLevel returns
     * null.
     */
    public void setSecondLevel(List<StoreSecondSortBean> list) {
        this.secondLevel = list;
    }

}
