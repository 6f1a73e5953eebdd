/*
 * Holds the display fields of one coupon entry as plain strings and integer codes, with a getter
 * and setter for each and no other logic. Amounts, counts and times are kept as text, so any
 * arithmetic or date comparison needs parsing first. The class implements Serializable, so an
 * instance can be placed in an Android Bundle or Intent extra.
 */
package com.valnotia.efun.activity.personal.wallet;

import java.io.Serializable;

/*
 * 优惠券列表
 */
public class LuckyMoneySortListInfo implements Serializable {

	/**
	 * 优惠券ID
	 */
	private String couponId;
	private String title;
	/**
	 * 使用范围与条件描述
	 */
	private String useRangeLimit;
	/**
	 * The discount is kept as text, not as a number, so a caller must parse it before comparing or
	 * adding amounts.
	 */
	private String discountAmount;
	private String useTimeLimit;
	/**
	 * The integer codes for this field and the other int fields below are not defined in this
	 * class, and the setters accept any value.
	 */
	private int useTimeLimitType;// 使用时间限制类型
	/**
	 * 到期时间
	 */
	private String expirationTime;
	/**
	 * 消费限制
	 */
	private String consumptionLimitDesc;
	private String url;
	/**
	 * 使用方式
	 */
	private int useWay;
	/**
	 * 商品类型
	 */
	private int saleType;
	private int shopType;
	/**
	 * 优惠券数量
	 */
	private String totalCoupon;
	/**
	 * This is a separate field from listType below; each has its own setter, and neither is
	 * derived from the other.
	 */
	private int type;
	/**
	 * 列表类型
	 */
	private int listType;

	public int getListType() {
		return listType;
	}

	public void setListType(int listType) {
		this.listType = listType;
	}

	public int getUseTimeLimitType() {
		return useTimeLimitType;
	}

	public void setUseTimeLimitType(int useTimeLimitType) {
		this.useTimeLimitType = useTimeLimitType;
	}

	public String getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(String expirationTime) {
		this.expirationTime = expirationTime;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getTotalCoupon() {
		return totalCoupon;
	}

	public void setTotalCoupon(String totalCoupon) {
		this.totalCoupon = totalCoupon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getUseWay() {
		return useWay;
	}

	public void setUseWay(int useWay) {
		this.useWay = useWay;
	}

	public int getSaleType() {
		return saleType;
	}

	public void setSaleType(int saleType) {
		this.saleType = saleType;
	}

	public int getShopType() {
		return shopType;
	}

	public void setShopType(int shopType) {
		this.shopType = shopType;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUseRangeLimit() {
		return useRangeLimit;
	}

	public void setUseRangeLimit(String useRangeLimit) {
		this.useRangeLimit = useRangeLimit;
	}

	public String getConsumptionLimitDesc() {
		return consumptionLimitDesc;
	}

	public void setConsumptionLimitDesc(String consumptionLimitDesc) {
		this.consumptionLimitDesc = consumptionLimitDesc;
	}

	public String getUseTimeLimit() {
		return useTimeLimit;
	}

	public void setUseTimeLimit(String useTimeLimit) {
		this.useTimeLimit = useTimeLimit;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Java serialization checks this fixed ID, so changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 7337981032152143542L;

}
