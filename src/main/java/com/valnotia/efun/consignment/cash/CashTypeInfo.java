/*
 * Serializable holder pairing an int type code with a String value, read and written only through
 * plain getters and setters.
 */
package com.valnotia.efun.consignment.cash;

import java.io.Serializable;

public class CashTypeInfo implements Serializable {
    private int type;
    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
