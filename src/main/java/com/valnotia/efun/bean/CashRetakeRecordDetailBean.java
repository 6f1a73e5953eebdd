/*
 * The full state of one withdrawal: the requested amount, the audit outcome and date, the bank
 * account, and the fee with the amount actually paid. All values are kept as strings.
 */
package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * auditStatus "0" is waiting and "2" refused.
 */
@Getter
@Setter
public class CashRetakeRecordDetailBean {
    private String applyCash;
    private String applyDate;
    private String auditStatus;
    private String auditorOpinion;
    private String auditDate;
    private String bankName;
    private String accountNo;
    private String fees;
    private String actualCash;
}
