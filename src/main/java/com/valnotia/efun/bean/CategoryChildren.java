/*
 * Describes one child category by integer id, name and logo string, serializable and reached
 * through plain getters and setters.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class CategoryChildren implements Serializable {

    private static final long serialVersionUID = -6274171901292629759L;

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

    /**
     * Name and logo default to null, unlike the empty-string defaults in several other beans here.
     */
    private String sortName;
    private String sortLogo;

    private int sortId;

}
