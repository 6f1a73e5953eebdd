package com.valnotia.efun.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A top-level category, cached in the table "categoryTable" keyed on sortId. children is not
 * stored.
 */
@Getter
@Setter
@DatabaseTable(tableName = "categoryTable")
public class CategoryBean implements Serializable {
    @DatabaseField(id = true)
    private int sortId;
    @DatabaseField
    private String sortName;
    private List<CategorySecondary> children;
}
