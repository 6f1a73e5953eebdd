package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A collected store. select is the ticked state on screen.
 */
@Getter
@Setter
public class PersonalStoreCollect {
    private String shopId;
    private String shopName;
    private String shopLogo;
    private int shopType;
    private String cityName;
    private String areaName;
    private int collectionNums;
    private int newShelvesNums;
    /**
     * Null when the store sends no price cuts.
     */
    private Integer reducePriceNums;
    private boolean select;
}
