/*
 * Holds the id, name and three image paths of one shop picture, serializable so it can be passed
 * whole. Every field starts as an empty string, so getters return non-null until a setter stores
 * null.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;

public class ShopDetialPicInfo implements Serializable {

	private String big_path = "";
	private String small_path = "";
	private String name = "";
	private String id = "";
	private String mid_path = "";

	public String getSmall_path() {
		return small_path;
	}

	public void setSmall_path(String small_path) {
		this.small_path = small_path;
	}

	public String getBig_path() {
		return big_path;
	}

	public void setBig_path(String big_path) {
		this.big_path = big_path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMid_path() {
		return mid_path;
	}

	public void setMid_path(String mid_path) {
		this.mid_path = mid_path;
	}

}
