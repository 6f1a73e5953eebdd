/*
 * Holds a shop's rating as three plain ints, ash, score and half, with getters and setters and no
 * checks, so any value, negatives included, is stored as given.
 */
package com.valnotia.efun.efuneat.activity.shop;

public class ShopCommentScoreInfo {
    int ash;
    int score;
    //是否半星
    int half;

    public int getAsh() {
        return ash;
    }

    public void setAsh(int ash) {
        this.ash = ash;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getHalf() {
        return half;
    }

    public void setHalf(int half) {
        this.half = half;
    }

    /**
     * Builds a one-line debug string that lists all three fields by name.
     */
    @Override
    public String toString() {
        return "EatShopCommentSroreInfo{" +
                "ash=" + ash +
                ", score=" + score +
                ", half=" + half +
                '}';
    }
}
