/*
 * Serializable holder for a remaining stock count kept as a String.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class RemainStockBean implements Serializable {

	private static final long serialVersionUID = 2559899889421538449L;

	/**
	 * Empty by default, and Integer.parseInt("") throws, so an unset value needs a check first.
	 */
	private String remainStock = "";

	public String getRemainStock() {
		return remainStock;
	}

	public void setRemainStock(String remainStock) {
		this.remainStock = remainStock;
	}
	
	
}
