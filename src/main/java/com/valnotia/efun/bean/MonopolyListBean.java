package com.valnotia.efun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of store goods; the screens parse datas as MonopolyProBean.
 */
@Getter
@Setter
public class MonopolyListBean {
    private List<Object> datas;
    private int pageNumber;
    private boolean hasNext;
}
