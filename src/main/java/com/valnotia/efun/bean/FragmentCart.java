package com.valnotia.efun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The cart products of one merchant. flag is the ticked state of the group on screen.
 */
@Getter
@Setter
public class FragmentCart {
    private String merchantId;
    private String merchantName;
    private int cartType;
    private List<CartProduct> productList;
    private boolean flag;
}
