package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * The fee of a withdrawal and the amount paid out after it.
 */
@Getter
@Setter
public class CalculateFeesBean {
    private String fees;
    private String actualCash;
}
