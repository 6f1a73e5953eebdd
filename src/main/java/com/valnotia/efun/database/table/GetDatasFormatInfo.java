/*
 * Maps one row of the OrmLite table getDatasFormat, holding a url, two string fields uploatDatas
 * and downloatDatas, and a long time value, exposed through plain getters and setters. OrmLite
 * reads and writes each field through the column name in its annotation, so editing a columnName
 * string changes which stored column the field maps to.
 */
package com.valnotia.efun.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "getDatasFormat")
public class GetDatasFormatInfo implements Serializable{

    /**
     * generatedId makes the database assign this key on insert, so a newly built object keeps the
     * int default of 0 until it is created through OrmLite.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField(columnName = "uploatDatas")
    private String uploatDatas;
    @DatabaseField(columnName = "downloatDatas")
    private String downloatDatas;
    @DatabaseField(columnName = "time")
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUploatDatas() {
        return uploatDatas;
    }

    public void setUploatDatas(String uploatDatas) {
        this.uploatDatas = uploatDatas;
    }

    public String getDownloatDatas() {
        return downloatDatas;
    }

    public void setDownloatDatas(String downloatDatas) {
        this.downloatDatas = downloatDatas;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
