/*
 * Pairs a list of ProductInfo2 entries with a dateNow string. getProList returns the stored list
 * itself, which stays null until it is set.
 */
package com.valnotia.efun.fragment.home;

import java.util.List;

public class ProductList2 {

    private List<ProductInfo2> proList;
    private String dateNow;

    public void setProList(List<ProductInfo2> proList){
        this.proList = proList;
    }
    public List<ProductInfo2> getProList(){
        return this.proList;
    }
    public void setDateNow(String dateNow){
        this.dateNow = dateNow;
    }
    public String getDateNow(){
        return this.dateNow;
    }

}
