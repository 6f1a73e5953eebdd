/*
 * Serializable record of one item: image, name, SKU code and next lottery time, all Strings with
 * plain accessors.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class StoreEfunBean implements Serializable {

    private static final long serialVersionUID = -463300034767327519L;

    private String efunProImg;
    /**
     * Kept as text, so any date parsing or comparison must happen in the caller; nothing here
     * checks its format.
     */
    private String nextLotteryTime;
    /**
     * The only code-like identifier in this record; null until set.
     */
    private String skuCode;
    private String efunProName;

    public String getEfunProImg() {
        return efunProImg;
    }

    public void setEfunProImg(String efunProImg) {
        this.efunProImg = efunProImg;
    }

    public String getNextLotteryTime() {
        return nextLotteryTime;
    }

    public void setNextLotteryTime(String nextLotteryTime) {
        this.nextLotteryTime = nextLotteryTime;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

	public String getEfunProName() {
		return efunProName;
	}

	public void setEfunProName(String efunProName) {
		this.efunProName = efunProName;
	}

}
