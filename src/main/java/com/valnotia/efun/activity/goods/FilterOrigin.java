/*
 * Plain bean that pairs a display name and a value with a selected flag, which starts false and
 * drives the row style in FilterOriginAdapter.
 */
package com.valnotia.efun.activity.goods;

public class FilterOrigin {

    private String name;
    private String value;
    private boolean selected = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return selected;
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
