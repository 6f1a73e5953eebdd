/*
 * Serializable holder for a remaining integral amount, kept as text rather than a number.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class RemainIntegralBean implements Serializable {

    private static final long serialVersionUID = -6991567545330887780L;
    
    /**
     * Defaults to empty, so a caller that parses it as a number must handle "".
     */
    private String remainIntegral = "";

	public String getRemainIntegral() {
		return remainIntegral;
	}

	public void setRemainIntegral(String remainIntegral) {
		this.remainIntegral = remainIntegral;
	}

  
}
