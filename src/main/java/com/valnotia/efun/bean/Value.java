package com.valnotia.efun.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One value of a SKU property. enable and select are the state of the picker, not server data.
 */
@Getter
@Setter
public class Value implements Serializable {
    private String valueId;
    private String valueName;
    private boolean enable;
    private boolean select;

    public void setIsSelect(boolean select) {
        this.select = select;
    }
}
