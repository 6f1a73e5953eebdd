package com.valnotia.efun.bean;

import java.io.Serializable;

/**
 * A serializable holder for one E-platform item: its image, name and SKU code, a remaining time
 * and the next draw time.
 */
public class EfunBean implements Serializable{

	private static final long serialVersionUID = -6616759596979370362L;
	private String efunProImg;         //E平台商品图片
	/**
	 * remainTime is an int while nextLotteryTime is a String; the class does not keep the two in
	 * step or fix a unit for remainTime.
	 */
	private int    remainTime;         //剩余时间
	private String nextLotteryTime;    //下次开奖时间
	private String skuCode;         //sku码
	private String efunProName;         //efun商品名称

	public String getEfunProImg() {
		return efunProImg;
	}
	public void setEfunProImg(String efunProImg) {
		this.efunProImg = efunProImg;
	}
	public int getRemainTime() {
		return remainTime;
	}
	public void setRemainTime(int remainTime) {
		this.remainTime = remainTime;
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
