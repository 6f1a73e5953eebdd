/*
 * Serializable hot search entry: the text shown, a parameter string passed along on a jump, an int
 * jump type whose codes are listed in the comment below, and an int location_to.
 */
package com.valnotia.efun.bean;

import java.io.Serializable;

/**
 * 热搜关键字
 */
public class SearchHotwordsBean implements Serializable {

	private static final long serialVersionUID = -5960781667434334513L;
	/*
	 * 1 - 搜索关键字 2 - 专题url 3 - 专区***（此处每个专区在定）
	 */
	private String name; // 关键字
	private String type_info; // 跳转时要带的参数
	private int jump_type; // 见上面注释
	/**
	 * No codes for location_to are defined here; like jump_type it starts at 0.
	 */
	private int location_to;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setType_info(String type_info) {
		this.type_info = type_info;
	}

	public String getType_info() {
		return type_info;
	}

	public void setJump_type(int jump_type) {
		this.jump_type = jump_type;
	}

	public int getJump_type() {
		return jump_type;
	}

	public int getLocation_to() {
		return location_to;
	}

	public void setLocation_to(int location_to) {
		this.location_to = location_to;
	}
}
