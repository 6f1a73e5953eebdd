/*
 * Middle level of a category tree: an integer id, a name, a boolean flag and a list of
 * StoreThirdSortBean entries, each with a getter and setter.
 */
package com.valnotia.efun.activity.store;

import java.util.List;

public class StoreSecondSortBean {
    private int sortId;
    private String sortName;
    private boolean flag;
    private List<StoreThirdSortBean> thirdLevel;

    public StoreSecondSortBean() {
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

    public List<StoreThirdSortBean> getThirdLvevl() {
        return thirdLevel;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getThirdLvevl.
     */
    public void setThirdLvevl(List<StoreThirdSortBean> list) {
        this.thirdLevel = list;
    }

}
