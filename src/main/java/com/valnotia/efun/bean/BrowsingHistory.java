package com.valnotia.efun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The goods browsed on one day. show tells whether the row shows the day header.
 */
@Getter
@Setter
public class BrowsingHistory {
    private String day;
    private String dayName;
    private List<ProductList> productList;
    private boolean show;
}
