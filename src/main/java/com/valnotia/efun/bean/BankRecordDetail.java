/*
 * Holds the bank account of one bank record together with its audit status and opinion, with
 * accessors generated by Lombok.
 */
package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BankRecordDetail {
    private String bankName;
    private String subBranch;
    private String accountNo;
    private String accountName;
    private String applyTime;
    private String auditStatus;
    private String auditOpinion;
}
