/*
 * Serializable description of one red-packet coupon: its id and type, title and description, face
 * value, the minimum spend it needs, an expiry time kept as text, and a selection flag. It has no
 * logic. HongBaoSelectListAty receives instances inside HongBaoRootInfo and passes the chosen one
 * on as event data.
 */
package com.valnotia.efun.efuneat.activity.buy;

import java.io.Serializable;

public class HongBaoInfo implements Serializable{
	private static final long serialVersionUID = -8834863529674475152L;
	private int redpackId;
    private int redpackType;
    private String title;
    private String desc;
    /**
     * price and consumptionLimit are primitive doubles, so each reads as 0.0 when never set.
     */
    private double price;
    private double consumptionLimit;
    private String expTime;
    private int selected;//0未选择，1选择
    
	public int getRedpackId() {
		return redpackId;
	}
	public void setRedpackId(int redpackId) {
		this.redpackId = redpackId;
	}
	public int getRedpackType() {
		return redpackType;
	}
	public void setRedpackType(int redpackType) {
		this.redpackType = redpackType;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getConsumptionLimit() {
		return consumptionLimit;
	}
	public void setConsumptionLimit(double consumptionLimit) {
		this.consumptionLimit = consumptionLimit;
	}
	public String getExpTime() {
		return expTime;
	}
	public void setExpTime(String expTime) {
		this.expTime = expTime;
	}
	public int getSelected() {
		return selected;
	}
	public void setSelected(int selected) {
		this.selected = selected;
	}

    
    
}
