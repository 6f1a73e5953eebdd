/*
 * Carries the data for a shop's ordering page: shop identity and images, favourite and pilot
 * flags, and the recommended, special-price and per-category dish lists. It is a plain
 * serializable bean whose private fields are reached only through getters and setters, with no
 * logic of its own.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺点菜信息
 */
public class ShopDishRootInfo implements Serializable {
	private String bgImg;
	private String shopName;
	private String sortName;
	private String address;
	private String shopNo;
	private String shopLogo;
	private int type;
	/**
	 * Stored as a count of seconds; nothing here decrements it.
	 */
	private long leftSeconds;

    /**
     * isFavs, pilot_sectors, hasCommend and hasSort are int flags; the bean does not restrict
     * their values.
     */
    private int isFavs;// 是否收藏过
    private int pilot_sectors;// 是否是试点
    
    private int hasCommend; // 是否有推荐
	private int hasSort; // 是否有类目
	/**
	 * Kept apart from hasCommend and hasSort; the bean does not tie a flag to its list, so either
	 * can be set without the other.
	 */
	private List<Dishinfo> commendList;
	private List<DishSortInfo> sortProList;
	
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -1241432580424099988L;

	
	
	/**
	 * specialList is declared further down; its accessors sit here, ahead of the field.
	 */
	public List<Dishinfo> getSpecialList() {
		return specialList;
	}

	
	public void setSpecialList(List<Dishinfo> specialList) {
		this.specialList = specialList;
	}

	// 特价列表
	private List<Dishinfo> specialList;

    //店铺编号
    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String mShopNo) {
        this.shopNo = mShopNo;
    }
    
    public int getPilot_sectors() {
		return pilot_sectors;
	}


	public void setPilot_sectors(int pilot_sectors) {
		this.pilot_sectors = pilot_sectors;
	}

	/**
     *
     * <p> 是否收藏过
     */
    public int getIsFavs() {
        return isFavs;
    }

    /**
     *
     * <p> 是否收藏过
     */
    public void setIsFavs(int is_favs) {
        this.isFavs = is_favs;
    }
	
	
	public void setCommendList(List<Dishinfo> commendList) {
		this.commendList = commendList;
	}

	public List<Dishinfo> getCommendList() {
		return commendList;
	}

	public void setHasSort(int hasSort) {
		this.hasSort = hasSort;
	}

	public int getHasSort() {
		return hasSort;
	}

	public void setSortProList(List<DishSortInfo> sortProList) {
		this.sortProList = sortProList;
	}

	public List<DishSortInfo> getSortProList() {
		return sortProList;
	}

	public void setHasCommend(int hasCommend) {
		this.hasCommend = hasCommend;
	}

	public int getHasCommend() {
		return hasCommend;
	}

	/**
	 * Exposes the fixed serialization version; changing that constant makes earlier serialized
	 * instances unreadable.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getShopLogo() {
		return shopLogo;
	}

	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}

	public String getBgImg() {
		return bgImg;
	}

	public void setBgImg(String bgImg) {
		this.bgImg = bgImg;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getLeftSeconds() {
		return leftSeconds;
	}

	public void setLeftSeconds(long leftSeconds) {
		this.leftSeconds = leftSeconds;
	}

}
