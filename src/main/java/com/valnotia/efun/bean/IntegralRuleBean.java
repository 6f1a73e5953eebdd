/*
 * Serializable holder for one rule text with a getter and setter; the fixed serialVersionUID keeps
 * serialized instances readable while the class stays compatible.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class IntegralRuleBean implements Serializable{
	
	private static final long serialVersionUID = 7413037844765843311L;
	
	private String integralRule;

	public String getIntegralRule() {
		return integralRule;
	}

	public void setIntegralRule(String integralRule) {
		this.integralRule = integralRule;
	}
	
	

}
