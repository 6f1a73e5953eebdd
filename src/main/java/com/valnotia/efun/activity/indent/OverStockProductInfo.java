/*
 * A Serializable record of one product with a name, a description text, two identifiers and a
 * total. NoStockAdapter displays proName, proDescs and total; productId and sortId are stored but
 * not displayed there.
 */
package com.valnotia.efun.activity.indent;

import java.io.Serializable;

public class OverStockProductInfo implements Serializable {
    private int total;
    private String proDescs;
    private String productId;
    private String sortId;
    private String proName;
    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setProDescs(String proDescs) {
        this.proDescs = proDescs;
    }

    public String getProDescs() {
        return proDescs;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getSortId() {
        return sortId;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProName() {
        return proName;
    }
}
