/*
 * One node of the category tree: a name, an id and a list of child nodes, which SortPopupWindow
 * uses to fill its next level. A null children list becomes an empty level, because SortAdapter
 * counts null as zero rows.
 */
package com.valnotia.efun.activity.goods;

import java.util.List;

public class SortItem {

    private List<SortItem> children;
    private String name;
    private String id;

    public void setChildren(List<SortItem> children) {
        this.children = children;
    }

    public List<SortItem> getChildren() {
        return children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
