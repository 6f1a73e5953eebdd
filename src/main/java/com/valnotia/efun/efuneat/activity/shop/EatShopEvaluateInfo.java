/*
 * Serializable bean for one review: its rating, author, timestamps, content, reply state and
 * images, read and written only through paired getters and setters.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;
import java.util.List;

/**
 * 美食详情 美食评论信息
 */

public class EatShopEvaluateInfo implements Serializable {
	/**
	 * A fixed value keeps previously serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1847217662812433706L;
	/**
	 * star	评分
	 * level	级别
	 * createTime	评论时间
	 * commentsType	评论类型
	 * id	评论id
	 * avatar	图片
	 * userName	用户名
	 * reply	回复信息
	 * content	评论内容
	 * isReply	是否回复
	 * isAnonym	是否匿名*/
	private float star;
	private int level;
	private String createTime;
	private int commentsType;
	private int id;
	private String avatar;
	private String userName;
	private String reply;
	private String content;
	/**
	 * The reply and anonymity states are ints rather than booleans, so callers compare them
	 * against numbers.
	 */
	private int isReply;
	private int isAnonym;
	/**
	 * Starts null and stays null until set, so callers must null-check before iterating.
	 */
	private List<String> imgList = null;

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getCommentsType() {
		return commentsType;
	}

	public void setCommentsType(int commentsType) {
		this.commentsType = commentsType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getIsReply() {
		return isReply;
	}

	public void setIsReply(int isReply) {
		this.isReply = isReply;
	}

	public int getIsAnonym() {
		return isAnonym;
	}

	public void setIsAnonym(int isAnonym) {
		this.isAnonym = isAnonym;
	}

	/**
	 * Returns the stored list itself, so a caller's changes are visible through this object.
	 */
	public List<String> getImgList() {
		return imgList;
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}
}
