/*
 * Holds two string lists of comment tags, badWords and goodWords, with no logic of its own beyond
 * the getters and setters.
 */
package com.valnotia.efun.activity.comment;

import java.util.List;

/**
 * 评价标签
 */
public class CommentWords {

    private List<String> badWords;
    private List<String> goodWords;

    public List<String> getBadWords() {
        return badWords;
    }

    public void setBadWords(List<String> badWords) {
        this.badWords = badWords;
    }

    public List<String> getGoodWords() {
        return goodWords;
    }

    public void setGoodWords(List<String> goodWords) {
        this.goodWords = goodWords;
    }
}
