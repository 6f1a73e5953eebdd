package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A search tip. type "1" searches goods, "2" stores, "3" filters by sort and "4" by brand, with
 * condition as the id. tips may hold HTML.
 */
@Getter
@Setter
public class SearchSuggestBean {
    private String type;
    private String tips;
    private String condition;
}
