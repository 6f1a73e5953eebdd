/*
 * Serializable holder for five lists, three of AdInfo entries and two of EfunProduct entries. Each
 * list has a plain getter and setter that store and return the same list reference, so callers
 * share it, and a list stays null until it is set.
 */
package com.valnotia.efun.activity.efunbuy;

import com.valnotia.efun.fragment.home.AdInfo;
import com.valnotia.efun.fragment.home.EfunProduct;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the elements of every non-null list are
 * themselves serializable.
 */
public class EfunBuyInfo implements Serializable {
    // banner
    private List<AdInfo> bannerList;
    //  市场
    private List<AdInfo> efunMaketList;
    //  精品
    private List<AdInfo> efunGoodProductRecordList;
    //  爆品
    private  List<EfunProduct> efunPopularList;
    //  今日秒杀
    private List<EfunProduct> todaySpikeList;


    public List<AdInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<AdInfo> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * The accessor pair spells eFunMaketList while the field is efunMaketList, so anything that
     * maps properties by accessor name sees the former.
     */
    public List<AdInfo> geteFunMaketList() {
        return efunMaketList;
    }

    public void seteFunMaketList(List<AdInfo> eFunMaketList) {
        this.efunMaketList = eFunMaketList;
    }

    public List<AdInfo> getEfunGoodProductRecordList() {
        return efunGoodProductRecordList;
    }

    public void setEfunGoodProductRecordList(List<AdInfo> efunGoodProductRecordList) {
        this.efunGoodProductRecordList = efunGoodProductRecordList;
    }

    public List<EfunProduct> getEfunPopularList() {
        return efunPopularList;
    }

    public void setEfunPopularList(List<EfunProduct> efunPopularList) {
        this.efunPopularList = efunPopularList;
    }

    public List<EfunProduct> getTodaySpikeList() {
        return todaySpikeList;
    }

    public void setTodaySpikeList(List<EfunProduct> todaySpikeList) {
        this.todaySpikeList = todaySpikeList;
    }
}
