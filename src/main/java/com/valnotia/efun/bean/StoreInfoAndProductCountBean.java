/*
 * Serializable summary of one shop: name, logo, reputation text, two product counts, a collected
 * flag, and share text and URL. All data pass through plain setters and getters; the class
 * computes nothing.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class StoreInfoAndProductCountBean implements Serializable {

    private static final long serialVersionUID = -8217409471205390074L;

    /**
     * shopCollected is compared against these two String codes; it starts as empty, which matches
     * neither, so an unset value counts as neither collected nor uncollected.
     */
    public static final String SHOP_COLLECTED_FALSE = "0"; // 专稿没有被收藏
    public static final String SHOP_COLLECTED_TRUE = "1"; // 专稿已经被收藏

    /**
     * shopNo is public, so it can be read or set directly as well as through its accessors.
     */
    public String shopNo; // 旺旺号
    private String shopName; // 旺铺名称
    private String shopLogo; // 旺铺logo
    /**
     * Both counts are ints starting at 0; nothing checks them for negatives.
     */
    private int shopProCount; // 专铺上新商品数
    private int publicProCount; // 公共商品数
    private String shopReputably; // 商铺信用
    private String shopCollected = ""; // 专稿是否被收藏

    /**
     * The share fields start empty, not null, so string calls on them before any set do not throw.
     */
    private String shareShopUrl = "";
    private String shareShopContent = "";

    public String getShareShopUrl() {
        return shareShopUrl;
    }

    public void setShareShopUrl(String shareShopUrl) {
        this.shareShopUrl = shareShopUrl;
    }

    public String getShareShopContent() {
        return shareShopContent;
    }

    public void setShareShopContent(String shareShopContent) {
        this.shareShopContent = shareShopContent;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getShopReputably() {
        return shopReputably;
    }

    public void setShopReputably(String shopReputably) {
        this.shopReputably = shopReputably;
    }

    public int getPublicProCount() {
        return publicProCount;
    }

    public void setPublicProCount(int publicProCount) {
        this.publicProCount = publicProCount;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public int getShopProCount() {
        return shopProCount;
    }

    public void setShopProCount(int shopProCount) {
        this.shopProCount = shopProCount;
    }

    public String getShopCollected() {
        return shopCollected;
    }

    public void setShopCollected(String shopCollected) {
        this.shopCollected = shopCollected;
    }

}
