package com.valnotia.efun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One goods comment.
 */
@Getter
@Setter
public class GoodsEvaluateList {
    private String userName;
    private String avatar;
    /**
     * 1 shows the avatar and name.
     */
    private int isPublic;
    private int praiseRadio;
    private String content;
    private String evaluateTime;
    private List<String> proEvaImgs;
    /**
     * 2 is a comment on a won N-purchase, with its period efunId.
     */
    private int type;
    private int efunId;
    private String shop_reply;
}
