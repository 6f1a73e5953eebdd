/*
 * Parsed page of goods comments: the comment entries and a flag that tells whether this page is
 * the last one.
 */
package com.valnotia.efun.activity.goods;

import com.valnotia.efun.bean.GoodsEvaluateList;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of goods comments.
 */
@Getter
@Setter
public class GoodCommentRootInfo {
    private List<GoodsEvaluateList> list;
    private boolean lastPage;
}
