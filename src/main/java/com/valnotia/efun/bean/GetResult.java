package com.valnotia.efun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of a list reply, read from JsonResult.getData(). The rows stay untyped; callers parse
 * them into their own bean with JSON.parseArray(JSON.toJSONString(getList()), X.class).
 * firstLevel carries the top-level categories of a category reply.
 */
@Getter
@Setter
public class GetResult {
    private List<Object> list;
    private int totalPage;
    private boolean lastPage;
    private List<Object> firstLevel;
}
