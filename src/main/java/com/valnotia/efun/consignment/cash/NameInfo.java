/*
 * Holds a name and value pair of strings; Serializable so an instance can be passed in an Intent
 * extra or Bundle.
 */
package com.valnotia.efun.consignment.cash;

import java.io.Serializable;

public class NameInfo implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
