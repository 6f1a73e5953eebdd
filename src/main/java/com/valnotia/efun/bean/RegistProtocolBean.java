/*
 * Serializable holder for a single protocol text string.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class RegistProtocolBean implements Serializable {

    private static final long serialVersionUID = -1856007322290108895L;

    /**
     * Empty, not null, until set; the setter still accepts null as it is.
     */
    private String registProtocol = "";

    public String getRegistProtocol() {
        return registProtocol;
    }

    public void setRegistProtocol(String registProtocol) {
        this.registProtocol = registProtocol;
    }

}
