/*
 * Serializable record of one integral change, holding a signed amount, a time string, a record id
 * and a remark, each with a plain getter and setter and no checks.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

public class PointRecordBean implements Serializable {
	
	private static final long serialVersionUID = -8022434075237608434L;
	
	private int changeIntegal;//积分变动数量（+/-/）
	
	/**
	 * Kept as text, so no date parsing or format check happens here.
	 */
	private String happenTime;//时间
	
	private int integralId;//积分记录ID
	
	private String remark;//备注

	public int getChangeIntegal() {
		return changeIntegal;
	}

	public void setChangeIntegal(int changeIntegal) {
		this.changeIntegal = changeIntegal;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getIntegralId() {
		return integralId;
	}

	public void setIntegralId(int integralId) {
		this.integralId = integralId;
	}

	public String getHappenTime() {
		return happenTime;
	}

	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}
	

}
