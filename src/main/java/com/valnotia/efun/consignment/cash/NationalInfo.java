/*
 * Holds one country entry: its label, shown in the search list and the country field, and its
 * value, sent as nationalityValue when the real-name form is submitted.
 */
package com.valnotia.efun.consignment.cash;

import java.io.Serializable;

public class NationalInfo implements Serializable {

    private String nationalityValue;
    private String nationalityLabel;

    public String getNationalityValue() {
        return nationalityValue;
    }

    public void setNationalityValue(String nationalityValue) {
        this.nationalityValue = nationalityValue;
    }

    public String getNationalityLavel() {
        return nationalityLabel;
    }

    public void setNationalityLavel(String nationalityLabel) {
        this.nationalityLabel = nationalityLabel;
    }
}
