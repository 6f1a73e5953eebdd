package com.valnotia.efun.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One bank card change request. auditStatus is "0", "1" or "2".
 */
@Getter
@Setter
public class BankRecordList implements Serializable {
    private int recordId;
    private String applyDate;
    private String auditStatus;
    private String bankName;
    /**
     * The last digits of the card number.
     */
    private String tailNum;
}
