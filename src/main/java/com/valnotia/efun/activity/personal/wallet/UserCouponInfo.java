/*
 * Serializable holder for a user's coupons in three groups, mall, recharge and eat, each with its
 * own count and list, plus a total count. Every member is a plain field with a getter and setter;
 * nothing here derives totalCount from the three counts or checks a count against its list's size,
 * so callers must set them consistently.
 */
package com.valnotia.efun.activity.personal.wallet;

import java.io.Serializable;
import java.util.List;

public class UserCouponInfo implements Serializable {
    /**
     * Fixed serial version, so serialized instances stay readable after changes that keep the
     * fields compatible.
     */
    private static final long serialVersionUID = 2294789336313423286L;
    private int mallCount;
    private int rechargeCount;
    private int eatCount;
    private int totalCount;
    private List<LuckyMoneyListInfo> rechargeList;
    private List<LuckyMoneySortListInfo> mallList;
    private List<CouponListInfo> eatList;

    public int getMallCount() {
        return mallCount;
    }

    public void setMallCount(int mallCount) {
        this.mallCount = mallCount;
    }

    public int getEatCount() {
        return eatCount;
    }

    public void setEatCount(int eatCount) {
        this.eatCount = eatCount;
    }

    public int getRechargeCount() {
        return rechargeCount;
    }

    public void setRechargeCount(int rechargeCount) {
        this.rechargeCount = rechargeCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CouponListInfo> getEatList() {
        return eatList;
    }

    public void setEatList(List<CouponListInfo> eatList) {
        this.eatList = eatList;
    }

    public List<LuckyMoneyListInfo> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<LuckyMoneyListInfo> rechargeList) {
        this.rechargeList = rechargeList;
    }

    public List<LuckyMoneySortListInfo> getMallList() {
        return mallList;
    }

    public void setMallList(List<LuckyMoneySortListInfo> mallList) {
        this.mallList = mallList;
    }
}
