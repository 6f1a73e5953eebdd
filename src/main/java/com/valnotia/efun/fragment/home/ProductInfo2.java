/*
 * Holds one product entry: score, price, postage flag, name, id, image path and an efun value.
 * Three accessor pairs use underscore names, so the bean properties are eq_price, is_free_postage
 * and product_img rather than the camel-case field names. Renaming those methods changes which
 * keys a property-based mapper reads or writes.
 */
package com.valnotia.efun.fragment.home;

public class ProductInfo2 {
    private int score;
    private double eqPrice;
    private int isFreePostage;
    private String name;
    private int id;
    private String productImg;
    private int efun;

    public void setScore(int score){
        this.score = score;
    }
    public int getScore(){
        return this.score;
    }
    public void setEq_price(double eqPrice){
        this.eqPrice = eqPrice;
    }
    public double getEq_price(){
        return this.eqPrice;
    }
    public void setIs_free_postage(int isFreePostage){
        this.isFreePostage = isFreePostage;
    }
    public int getIs_free_postage(){
        return this.isFreePostage;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return this.id;
    }
    public void setProduct_img(String productImg){
        this.productImg = productImg;
    }
    public String getProduct_img(){
        return this.productImg;
    }

    public int getEfun() {
        return efun;
    }

    public void setEfun(int efun) {
        this.efun = efun;
    }
}
