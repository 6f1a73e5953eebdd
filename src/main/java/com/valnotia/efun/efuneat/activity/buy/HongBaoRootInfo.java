/*
 * Splits coupons into a usable list and an unusable list, either of which may be null;
 * HongBaoSelectListAty treats null the same as empty.
 */
package com.valnotia.efun.efuneat.activity.buy;

import java.io.Serializable;
import java.util.List;

public class HongBaoRootInfo implements Serializable {
	
	private static final long serialVersionUID = -1603304903841772397L;
	
	private List<HongBaoInfo> canUseList;
	private List<HongBaoInfo> canNotUseList;
	
	
	
	public List<HongBaoInfo> getCanUseList() {
		return canUseList;
	}
	public void setCanUseList(List<HongBaoInfo> canUseList) {
		this.canUseList = canUseList;
	}
	public List<HongBaoInfo> getCanNotUseList() {
		return canNotUseList;
	}
	public void setCanNotUseList(List<HongBaoInfo> canNotUseList) {
		this.canNotUseList = canNotUseList;
	}
	
	

}
