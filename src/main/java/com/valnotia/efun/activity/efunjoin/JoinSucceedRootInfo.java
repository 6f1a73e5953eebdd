/*
 * Parsed detail reply: JoinSucceedAty turns leftSeconds into its countdown and shows orderList in
 * the goods list.
 */
package com.valnotia.efun.activity.efunjoin;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class JoinSucceedRootInfo implements Serializable {
    private int efunId;
    private List<JoinSucceedInfo> orderList;
    private String lotteryTime;
    private int productCount;
    private int leftSeconds;
}
