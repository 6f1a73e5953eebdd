/*
 * Carries badge counts, such as unpaid, unsent, unreceived, return, refund, evaluation,
 * announcement and in-progress counts, together with one AdInfo object.
 */
package com.valnotia.efun.bean;

import com.valnotia.efun.fragment.home.AdInfo;

/**
 * @explain 角标
 */
public class CornerMark {
    /**
     * Counts are primitive ints, so a count never set reads 0 and cannot be told apart from a real
     * zero.
     */
    private int returnNums;
    private int returningNums;
    /**
     * ad is the only object field; it stays null until setAd runs, so readers need a null check
     * before using it.
     */
    private AdInfo ad;
    private int unReceivedNums;
    private int unSendNums;
    private int unPaidNums;
    private int announceCount;
    private int closeNums;
    /**
     * evaluactionNums and waitEvaluated are separate fields with their own accessors; setting one
     * leaves the other unchanged.
     */
    private int evaluactionNums;
    private int refundNums;
    private int doingCount;
    private int waitEvaluated; // 待评价

    public int getReturnNums() {
        return returnNums;
    }

    public void setReturnNums(int returnNums) {
        this.returnNums = returnNums;
    }

    public int getReturningNums() {
        return returningNums;
    }

    public void setReturningNums(int returningNums) {
        this.returningNums = returningNums;
    }

    public int getEvaluactionNums() {
        return evaluactionNums;
    }

    public void setEvaluactionNums(int evaluactionNums) {
        this.evaluactionNums = evaluactionNums;
    }

    public int getWaitEvaluated() {
        return waitEvaluated;
    }

    public void setWaitEvaluated(int waitEvaluated) {
        this.waitEvaluated = waitEvaluated;
    }

    public int getCloseNums() {
        return closeNums;
    }

    public void setCloseNums(int closeNums) {
        this.closeNums = closeNums;
    }


    public int getRefundNums() {
        return refundNums;
    }

    public void setRefundNums(int refundNums) {
        this.refundNums = refundNums;
    }


    public int getUnReceivedNums() {
        return unReceivedNums;
    }

    public void setUnReceivedNums(int unReceivedNums) {
        this.unReceivedNums = unReceivedNums;
    }

    public int getUnSendNums() {
        return unSendNums;
    }

    public void setUnSendNums(int unSendNums) {
        this.unSendNums = unSendNums;
    }

    public int getUnPaidNums() {
        return unPaidNums;
    }

    public void setUnPaidNums(int unPaidNums) {
        this.unPaidNums = unPaidNums;
    }

    public int getAnnounceCount() {
        return announceCount;
    }

    public void setAnnounceCount(int announceCount) {
        this.announceCount = announceCount;
    }

    public int getDoingCount() {
        return doingCount;
    }

    public void setDoingCount(int doingCount) {
        this.doingCount = doingCount;
    }

    public AdInfo getAd() {
        return ad;
    }

    public void setAd(AdInfo ad) {
        this.ad = ad;
    }
}
