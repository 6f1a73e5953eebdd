/*
 * Bundles request settings for three home sections, each a small inner object with a count and,
 * for the banner, a type. The constructor creates all three, so a fresh instance has no null
 * section until a setter stores null. Each section starts with its constructor's defaults: 12
 * shops, 7 brand entries, and banner type 0 with count 12.
 */
package com.valnotia.efun.fragment.home;

import java.io.Serializable;

public class HomeDataParams implements Serializable{

    private static final long serialVersionUID = -7228891527871634890L;
    private FindGoodShopParams findGoodShop;
    private BrandRecommendParams brandRecommend;
    private BannerParams banner;
    public HomeDataParams(){
        this.findGoodShop = new FindGoodShopParams();
        this.brandRecommend = new BrandRecommendParams();
        this.banner = new BannerParams();
    }

    public FindGoodShopParams getFindGoodShop() {
        return findGoodShop;
    }

    public void setFindGoodShop(FindGoodShopParams findGoodShop) {
        this.findGoodShop = findGoodShop;
    }

    public BrandRecommendParams getBrandRecommend() {
        return brandRecommend;
    }

    public void setBrandRecommend(BrandRecommendParams brandRecommend) {
        this.brandRecommend = brandRecommend;
    }

    public BannerParams getBanner() {
        return banner;
    }

    public void setBanner(BannerParams banner) {
        this.banner = banner;
    }

    /**
     * These are non-static inner classes, so the outer constructor can create them directly. Other
     * code needs an existing HomeDataParams (params.new BannerParams()), and serializing one also
     * writes its enclosing HomeDataParams.
     */
    public class FindGoodShopParams implements Serializable{
        private int count;

        public FindGoodShopParams(){
            count = 12;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public class BrandRecommendParams implements Serializable{
        private int count;

        public BrandRecommendParams(){
            count = 7;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public class BannerParams implements Serializable{
        private int type;
        private int count;

        public BannerParams(){
            this.type = 0;
            this.count = 12;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

}
