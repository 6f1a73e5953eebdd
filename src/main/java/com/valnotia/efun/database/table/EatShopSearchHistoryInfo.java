package com.valnotia.efun.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * ORMLite entity for table "eatShopSearchHistory". EatShopSearchHistoryDao queries the columns
 * keyWord, type and lastestTime by name; the type column is kept in the field tpye.
 */
@Getter
@Setter
@DatabaseTable(tableName = "eatShopSearchHistory")
public class EatShopSearchHistoryInfo implements Serializable {
    @DatabaseField(generatedId = true, columnName = "id")
    private long id;
    @DatabaseField(columnName = "keyWord")
    private String keyWord;
    @DatabaseField(columnName = "type")
    private int tpye;
    /**
     * Milliseconds of the last search with this keyword.
     */
    @DatabaseField(columnName = "lastestTime")
    private long lastestTime;
    @DatabaseField(columnName = "s1")
    private String s1;
    @DatabaseField(columnName = "s2")
    private String s2;
    @DatabaseField(columnName = "s3")
    private String s3;
}
