/*
 * Leaf level of the category tree: an integer id, a name, a boolean flag and a logo string, with
 * no child list.
 */
package com.valnotia.efun.activity.store;

public class StoreThirdSortBean {
    private int sortId;
    private String sortName;
    private boolean flag;
    private String sortLogo;


    /**
     * Leaves flag false, sortId 0 and both strings null until their setters are called.
     */
    public StoreThirdSortBean() {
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

    public String getSortLogo() {
        return sortLogo;
    }

    public void setSortLogo(String sortLogo) {
        this.sortLogo = sortLogo;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }


}
