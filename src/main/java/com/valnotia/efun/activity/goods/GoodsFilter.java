package com.valnotia.efun.activity.goods;

import java.util.List;

/**
 * Holds the sort tree, price list, colour list and brand list. The brand list is reached only through the
 * Brand_name accessors, whose name differs from the field.
 */
public class GoodsFilter {

    private List<SortItem> sort;
    private List<String> price;
    private List<String> brandName;
    private List<String> color;

    public void setSort(List<SortItem> sort) {
        this.sort = sort;
    }

    public List<SortItem> getSort() {
        return sort;
    }

    public void setPrice(List<String> price) {
        this.price = price;
    }

    public List<String> getPrice() {
        return price;
    }

    public void setBrand_name(List<String> brand_name) {
        this.brandName = brand_name;
    }

    public List<String> getBrand_name() {
        return brandName;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public List<String> getColor() {
        return color;
    }

}
