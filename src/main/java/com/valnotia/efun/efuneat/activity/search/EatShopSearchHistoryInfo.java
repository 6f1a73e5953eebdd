/*
 * ORMLite-mapped row of eatShopSearchHistoryTable holding one search keyword, an integer type that
 * groups keywords, a last-operation time and three spare string columns. It implements
 * Serializable. The getter and setter for type are spelled getTpye and setTpye, but they read and
 * write the type column's field.
 */
package com.valnotia.efun.efuneat.activity.search;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/***
 * 店铺搜索历史类
 *
 */
@DatabaseTable(tableName = "eatShopSearchHistoryTable")
public class EatShopSearchHistoryInfo implements Serializable {
    /**
     * The database assigns this id on insert, so a new object keeps 0 until it is saved.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * 搜索历史类型，用于对搜索关键字进行分类保存
     */
    @DatabaseField
    private int type;
    /**
     * Stored as a long; the code here sets no time unit or time source.
     */
    @DatabaseField
    private long lastestTime;//最后操作时间
    /**
     * keyWord and s1 to s3 start as "" rather than null, so a new row stores empty strings in
     * these columns.
     */
    @DatabaseField
    private String keyWord = "";//关键词
    @DatabaseField
    private String s1 = "";
    @DatabaseField
    private String s2 = "";
    @DatabaseField
    private String s3 = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTpye() {
        return type;
    }

    /**
     * ORMLite maps the annotated field itself, so this misspelled setter does not change the
     * column name.
     */
    public void setTpye(int tpye) {
        this.type = tpye;
    }

    public long getLastestTime() {
        return lastestTime;
    }

    public void setLastestTime(long lastestTime) {
        this.lastestTime = lastestTime;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getS1() {
        return s1;
    }

    public void setS1(String s1) {
        this.s1 = s1;
    }

    public String getS2() {
        return s2;
    }

    public void setS2(String s2) {
        this.s2 = s2;
    }

    public String getS3() {
        return s3;
    }

    public void setS3(String s3) {
        this.s3 = s3;
    }



}
