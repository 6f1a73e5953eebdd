package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * type "1" is a goods search, "2" a store search.
 */
@Getter
@Setter
public class SearchHistoryInfo {
    private String keyWord;
    private String type;
}
