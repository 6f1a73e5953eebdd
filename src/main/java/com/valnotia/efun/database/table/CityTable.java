package com.valnotia.efun.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * ORMLite entity for table "cityTable": provinces (lv 1), cities and areas, each linked to its
 * parent through parent_code. CityDao queries the columns code, lv and parent_code by name.
 */
@Getter
@Setter
@DatabaseTable(tableName = "cityTable")
public class CityTable implements Serializable {
    @DatabaseField(generatedId = true, columnName = "id")
    private long id;
    @DatabaseField(columnName = "code")
    private int code;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "lv")
    private int lv;
    @DatabaseField(columnName = "parent_code")
    private int parent_code;
}
