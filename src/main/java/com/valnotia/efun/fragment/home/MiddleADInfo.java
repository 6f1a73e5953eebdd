/*
 * Holds a type string and an image path for one ad. Each setter returns this, so values can be set
 * in one chained expression. The class names a table for ORMLite but declares no @DatabaseField
 * columns.
 */
package com.valnotia.efun.fragment.home;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "bannerTable")
public class MiddleADInfo implements Serializable {
    private String typeInfo;
    private String imgPath;

    public String getType_info() {
        return typeInfo;
    }

    public MiddleADInfo setType_info(String typeInfo) {
        this.typeInfo = typeInfo;
        return this;
    }

    public String getImg_path() {
        return imgPath;
    }

    public MiddleADInfo setImg_path(String imgPath) {
        this.imgPath = imgPath;
        return this;
    }
}
