/*
 * Serializable, so a record can be put into a Bundle or Intent extra. The amount is kept as a
 * string, as received.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One withdrawal in the record list.
 */
@Getter
@Setter
public class CashRetakeRecordBean implements Serializable {
    private int applyId;
    private String applyCash;
    private String applyDate;
    private String bankName;
}
