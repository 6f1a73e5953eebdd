/*
 * A plain holder for a shop's logo, name and words text. Each of the three fields has a getter and
 * setter with no checks, and each stays null until it is set.
 */
package com.valnotia.efun.efunplus.activity.order;

public class ShopInfo {
    private String shopLogo;
    private String shopName;
    private String words;

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


}
