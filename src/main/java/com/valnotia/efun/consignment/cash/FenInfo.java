/*
 * Serializable holder for a single return URL string, which starts empty rather than null.
 */
package com.valnotia.efun.consignment.cash;

import java.io.Serializable;

public class FenInfo implements Serializable {
    private String retUrl = "";

    public String getRetUrl() {
        return retUrl;
    }

    public void setRetUrl(String retUrl) {
        this.retUrl = retUrl;
    }
}
