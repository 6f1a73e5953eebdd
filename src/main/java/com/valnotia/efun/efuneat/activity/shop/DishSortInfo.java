/*
 * A serializable category of dishes with its id, name, type, cart count and product list. setType
 * returns this for chaining, while the other setters return void. TYPE_DISCOUNT names the type
 * value 2, which marks a special-price category.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;
import java.util.List;

/**
 * 商品类别和商品列表
 *
 */
public class DishSortInfo implements Serializable {

    private static final long serialVersionUID = 7799248621264333336L;
    private int sortId;
    /**
     * Compare this with TYPE_DISCOUNT rather than with the literal 2.
     */
    private int type; //商品类型，2-特价商品
    /**
     * 商品类别名称
     */
    private String sortName;
    /**
     * 当前商品类别下商品的数量
     */
    private int cartNum;
    /**
     * 商品列表
     */
    private List<Dishinfo> proList;

    public int getType() {
        return type;
    }

    /**
     * The only named type value; other values of type are stored without any check.
     */
    public static final int TYPE_DISCOUNT=2;//特价商品

    public DishSortInfo setType(int type) {
        this.type = type;
        return this;
    }

    public void setSortName(String sortName){
        this.sortName=sortName;
    }
    public String getSortName(){
        return sortName;
    }

    public void setSortId(int sortId){
        this.sortId=sortId;
    }
    public int getSortId(){
        return sortId;
    }

    public void setProList(List<Dishinfo> proList){
        this.proList=proList;
    }
    /**
     * Returns the stored list or null; no copy is made.
     */
    public List<Dishinfo> getProList(){
        return proList;
    }

    public void setCartNum(int cartNum){
        this.cartNum=cartNum;
    }
    public int getCartNum(){
        return cartNum;
    }

}
