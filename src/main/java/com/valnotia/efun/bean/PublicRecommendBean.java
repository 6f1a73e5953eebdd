/*
 * Serializable group of products under one sort: a sort name and int id plus the list of
 * MonopolyProBean entries in it.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;
import java.util.List;

public class PublicRecommendBean implements Serializable {

    private static final long serialVersionUID = -803383670838757542L;

    private String sortName;
    private int sortId;
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * the getter; null until set.
     */
    private List<MonopolyProBean> productlist;
	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getSortName() {
		return sortName;
	}
	public void setSortId(int sortId) {
		this.sortId = sortId;
	}

	public int getSortId() {
		return sortId;
	}
	public void setProductlist(List<MonopolyProBean> productlist) {
		this.productlist = productlist;
	}

	public List<MonopolyProBean> getProductlist() {
		return productlist;
	}


}
