/*
 * Holds one per-product comment entry: an identifier, a product id, free text, image paths, a list
 * of short words that can be picked, and a rating field. It has no logic of its own, and
 * OrderComment carries a list of these as its details.
 */
package com.valnotia.efun.activity.comment;

import java.util.List;

public class CommentDetail {

    private int detailId;
    private int proId;
    private String content; // 评论内容
    private List<String> imgPaths;
    private List<String> choosableShortWords; // 短词
    /**
     * Starts at 5, so an entry whose rating is never set still carries 5.
     */
    private int praiseRadio = 5;

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public int getPraiseRadio() {
        return praiseRadio;
    }

    public void setPraiseRadio(int praiseRadio) {
        this.praiseRadio = praiseRadio;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgPaths() {
        return imgPaths;
    }

    public void setImgPaths(List<String> imgPaths) {
        this.imgPaths = imgPaths;
    }

    public List<String> getChoosableShortWords() {
        return choosableShortWords;
    }

    public void setChoosableShortWords(List<String> choosableShortWords) {
        this.choosableShortWords = choosableShortWords;
    }
}
