package com.valnotia.efun.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A SKU property (for example colour) with its values.
 */
@Getter
@Setter
public class Properties implements Serializable {
    private String keyName;
    private List<Value> valueList;
}
