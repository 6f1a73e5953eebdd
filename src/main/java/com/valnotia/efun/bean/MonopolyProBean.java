/*
 * Serializable product record with an int id, a name, an int o2o, an image, a double price and
 * three more int fields com, efun and prop, each exposed through a plain getter and setter.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime computes one from the class's members; changing
 * fields or methods changes that value.
 */
public class MonopolyProBean implements Serializable {
    private int id;
    private String product_name;
    private int o2o;
    private String product_img;
    private double price;
    /**
     * Three ints declared on one line; each starts at 0 and has its own accessor pair.
     */
    private int com,efun,prop;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCom() {
        return com;
    }

    public void setCom(int com) {
        this.com = com;
    }

    public int getEfun() {
        return efun;
    }

    public void setEfun(int efun) {
        this.efun = efun;
    }

    public int getProp() {
        return prop;
    }

    public void setProp(int prop) {
        this.prop = prop;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getO2o() {
        return o2o;
    }

    public void setO2o(int o2o) {
        this.o2o = o2o;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }
}
