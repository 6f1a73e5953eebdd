/*
 * One selectable sort option, made of a numeric id, a display name and a check flag that starts
 * out false until setCheck is called.
 */
package com.valnotia.efun.efuneat.activity.screen;

public class SortItem {
    private int sortId;
    private boolean check = false;
    private String name;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
