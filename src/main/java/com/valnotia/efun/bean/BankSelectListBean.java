package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A bank to choose from; bankId is a numeric string.
 */
@Getter
@Setter
public class BankSelectListBean {
    private String bankId;
    private String bankName;
}
