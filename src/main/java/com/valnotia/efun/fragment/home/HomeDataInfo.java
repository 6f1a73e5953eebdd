/*
 * Holds the data for one home screen as a serializable bean: each section is a list of AdInfo or
 * EfunProduct entries, a single MiddleADInfo or AdInfo item, or one of three inner value types.
 * Those three are a jump icon with a show flag, section background images with their tap targets,
 * and a record of a win count with two time strings. Nothing here fetches, checks or links the
 * fields. Every getter returns the stored reference and every setter replaces it, so unset fields
 * stay null and a list taken from a getter is the very object this bean keeps.
 */
package com.valnotia.efun.fragment.home;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets a whole instance be written with Java serialization, but every object
 * reachable from the fields, such as the list elements, must be serializable too or writing throws
 * NotSerializableException.
 */
public class HomeDataInfo implements Serializable{


    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class;
     * changing it makes previously written data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -478128943637715068L;
    private CaIndex caIndex;//ca跳转模块
    private List<MiddleADInfo> middleADList;// 中间广告位集合
    /**
     * middleADList and middleAD are set independently; nothing here keeps the single item in step
     * with the list.
     */
    private MiddleADInfo middleAD;//中间广告位

    private List<AdInfo> topMenuList;//顶部菜单栏
    private List<AdInfo> findGoodShopList;//发现好店
    private List<AdInfo> efunGoodProductRecordList;
    private AdInfo newerShowBox;//新手展示框
    private EfunRecord efunRecord;
    private List<AdInfo> bannerList;//轮播图
    private List<AdInfo> brandRecommendList;//品牌推荐
    private List<AdInfo> efunMaketList;//e+超市
    private List<AdInfo> efunCharacteristicList;//e+特色
    /**
     * Elements are typed as Object, so a reader must check and cast each one; no element type is
     * enforced here.
     */
    private List<Object> winInfos;//赢
    /**
     * Despite the List suffix this field holds one BackgroundImg object, not a collection.
     */
    private BackgroundImg backgroundImgList;//背景图
    private List<AdInfo> efunEatList;//吃模块
    private List<AdInfo> efunRechargeList;//充
    private List<AdInfo> efunEatShopList;//吃-好店
    /**
     * surpriseProList and cheapProList hold EfunProduct items, unlike the AdInfo-typed section
     * lists above.
     */
    private List<EfunProduct> surpriseProList;//惊喜商品的数据
    private List<EfunProduct> cheapProList;//便宜的数据


    public CaIndex getCaIndex() {
        return caIndex;
    }

    public void setCaIndex(CaIndex caIndex) {
        this.caIndex = caIndex;
    }

    public List<MiddleADInfo> getMiddleADList() {
        return middleADList;
    }

    public void setMiddleADList(List<MiddleADInfo> middleADList) {
        this.middleADList = middleADList;
    }

    public MiddleADInfo getMiddleAD() {
        return middleAD;
    }

    public void setMiddleAD(MiddleADInfo middleAD) {
        this.middleAD = middleAD;
    }

    public List<AdInfo> getTopMenuList() {
        return topMenuList;
    }

    public void setTopMenuList(List<AdInfo> topMenuList) {
        this.topMenuList = topMenuList;
    }

    public List<AdInfo> getFindGoodShopList() {
        return findGoodShopList;
    }

    public void setFindGoodShopList(List<AdInfo> findGoodShopList) {
        this.findGoodShopList = findGoodShopList;
    }

    public List<AdInfo> getEfunGoodProductRecordList() {
        return efunGoodProductRecordList;
    }

    public void setEfunGoodProductRecordList(List<AdInfo> efunGoodProductRecordList) {
        this.efunGoodProductRecordList = efunGoodProductRecordList;
    }

    public AdInfo getNewerShowBox() {
        return newerShowBox;
    }

    public void setNewerShowBox(AdInfo newerShowBox) {
        this.newerShowBox = newerShowBox;
    }

    public EfunRecord getEfunRecord() {
        return efunRecord;
    }

    public void setEfunRecord(EfunRecord efunRecord) {
        this.efunRecord = efunRecord;
    }

    public List<AdInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<AdInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<AdInfo> getBrandRecommendList() {
        return brandRecommendList;
    }

    public void setBrandRecommendList(List<AdInfo> brandRecommendList) {
        this.brandRecommendList = brandRecommendList;
    }

    public List<AdInfo> getEfunMaketList() {
        return efunMaketList;
    }

    public void setEfunMaketList(List<AdInfo> efunMaketList) {
        this.efunMaketList = efunMaketList;
    }

    public List<AdInfo> getEfunCharacteristicList() {
        return efunCharacteristicList;
    }

    public void setEfunCharacteristicList(List<AdInfo> efunCharacteristicList) {
        this.efunCharacteristicList = efunCharacteristicList;
    }

    public List<Object> getWinInfos() {
        return winInfos;
    }

    public void setWinInfos(List<Object> winInfos) {
        this.winInfos = winInfos;
    }

    public BackgroundImg getBackgroundImgList() {
        return backgroundImgList;
    }

    public void setBackgroundImgList(BackgroundImg backgroundImgList) {
        this.backgroundImgList = backgroundImgList;
    }

    public List<AdInfo> getEfunEatList() {
        return efunEatList;
    }

    public void setEfunEatList(List<AdInfo> efunEatList) {
        this.efunEatList = efunEatList;
    }

    public List<AdInfo> getEfunRechargeList() {
        return efunRechargeList;
    }

    public void setEfunRechargeList(List<AdInfo> efunRechargeList) {
        this.efunRechargeList = efunRechargeList;
    }

    public List<AdInfo> getEfunEatShopList() {
        return efunEatShopList;
    }

    public void setEfunEatShopList(List<AdInfo> efunEatShopList) {
        this.efunEatShopList = efunEatShopList;
    }

    public List<EfunProduct> getSurpriseProList() {
        return surpriseProList;
    }

    public void setSurpriseProList(List<EfunProduct> surpriseProList) {
        this.surpriseProList = surpriseProList;
    }

    public List<EfunProduct> getCheapProList() {
        return cheapProList;
    }

    public void setCheapProList(List<EfunProduct> cheapProList) {
        this.cheapProList = cheapProList;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to the HomeDataInfo it
     * was created from. It can only be built through an existing instance (info.new CaIndex()),
     * and serializing it also writes that enclosing object. It declares no serialVersionUID, so
     * the runtime derives one from the class structure and any change to its members alters it.
     */
    public class  CaIndex implements Serializable{
        private String iconPath;
        /**
         * Primitive, so it reads false until set.
         */
        private boolean show;// 是否展示
        private String url;//跳转地址

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Pairs each section background image path with the path opened from it, five pairs in all.
     * The URL setters return this so they can be chained, e.g.
     * bg.setCheapProBgUrl(a).setSurpriseProBgUrl(b), while the image setters return void and
     * cannot be. As an inner class it follows the same enclosing-reference and derived
     * serialVersionUID rules as CaIndex.
     */
    public class BackgroundImg implements Serializable{
        private String efunRechargeBg;//充值(背景)
        private String surpriseProBg;//惊喜(背景)
        private String cheapProBg;//便宜(背景)
        private String efunEatBgUp;//吃(上背景)
        private String efunEatBgDown;//吃(下背景)

        private String cheapProBgUrl;//便宜(背景)的跳转路径
        private String surpriseProBgUrl;//惊喜(背景)的跳转路径
        private String efunEatBgUpUrl;//吃(上背景)的跳转路径
        private String efunEatBgDownUrl;//吃(下背景)的跳转路径
        private String efunRechargeBgUrl;//充值(背景)的跳转路径
        public String getCheapProBgUrl() {
            return cheapProBgUrl;
        }
        public BackgroundImg setCheapProBgUrl(String cheapProBgUrl) {
            this.cheapProBgUrl = cheapProBgUrl;
            return this;
        }
        public String getSurpriseProBgUrl() {
            return surpriseProBgUrl;
        }

        public BackgroundImg setSurpriseProBgUrl(String surpriseProBgUrl) {
            this.surpriseProBgUrl = surpriseProBgUrl;
            return this;
        }

        public String getEfunEatBgUpUrl() {
            return efunEatBgUpUrl;
        }

        public BackgroundImg setEfunEatBgUpUrl(String efunEatBgUpUrl) {
            this.efunEatBgUpUrl = efunEatBgUpUrl;
            return this;
        }

        public String getEfunEatBgDownUrl() {
            return efunEatBgDownUrl;
        }

        public BackgroundImg setEfunEatBgDownUrl(String efunEatBgDownUrl) {
            this.efunEatBgDownUrl = efunEatBgDownUrl;
            return this;
        }

        public String getEfunRechargeBgUrl() {
            return efunRechargeBgUrl;
        }

        public BackgroundImg setEfunRechargeBgUrl(String efunRechargeBgUrl) {
            this.efunRechargeBgUrl = efunRechargeBgUrl;
            return this;
        }

        public String getEfunRechargeBg() {
            return efunRechargeBg;
        }

        public void setEfunRechargeBg(String efunRechargeBg) {
            this.efunRechargeBg = efunRechargeBg;
        }

        public String getSurpriseProBg() {
            return surpriseProBg;
        }

        public void setSurpriseProBg(String surpriseProBg) {
            this.surpriseProBg = surpriseProBg;
        }

        public String getCheapProBg() {
            return cheapProBg;
        }

        public void setCheapProBg(String cheapProBg) {
            this.cheapProBg = cheapProBg;
        }

        public String getEfunEatBgUp() {
            return efunEatBgUp;
        }

        public void setEfunEatBgUp(String efunEatBgUp) {
            this.efunEatBgUp = efunEatBgUp;
        }

        public String getEfunEatBgDown() {
            return efunEatBgDown;
        }

        public void setEfunEatBgDown(String efunEatBgDown) {
            this.efunEatBgDown = efunEatBgDown;
        }
    }

    /**
     * The three fields are public and also have accessors, so code may read or write them either
     * way with the same effect. The two times are kept as plain strings and are not parsed here,
     * and preWinNumber is 0 until set. The same inner-class rules as CaIndex apply.
     */
    public class EfunRecord implements Serializable {
        public int preWinNumber;
        public String nextLotteryTime;
        public String preLotteryTime;
        public int getPreWinNumber() {
            return preWinNumber;
        }

        public void setPreWinNumber(int preWinNumber) {
            this.preWinNumber = preWinNumber;
        }

        public String getNextLotteryTime() {
            return nextLotteryTime;
        }

        public void setNextLotteryTime(String nextLotteryTime) {
            this.nextLotteryTime = nextLotteryTime;
        }

        public String getPreLotteryTime() {
            return preLotteryTime;
        }

        public void setPreLotteryTime(String preLotteryTime) {
            this.preLotteryTime = preLotteryTime;
        }


    }


}
