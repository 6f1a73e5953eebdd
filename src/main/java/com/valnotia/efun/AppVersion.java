/*
 * Carries the details of one release: its version number, publish time, link, content text, and
 * the audit and force-update codes. Each value is stored and returned as given. Nothing here
 * compares versions or checks what the codes mean.
 */
package com.valnotia.efun;

/**
 * AppVersion: 版本检测.
 */

public class AppVersion {
	private String publishTime;
	private String versionNo;
	private String link;
	private int auditStatus;
	private String content; //内容
	/**
	 * Kept as a plain int code; no values for it are defined or checked in this class.
	 */
	private int forceUpdate; //升级方式

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(int forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
}
