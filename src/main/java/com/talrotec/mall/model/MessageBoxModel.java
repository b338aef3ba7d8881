/*
 * Describes one message-box entry for display: its text, icon, optional H5 link and unread count.
 * Unlike several sibling models, it is not Serializable.
 */
package com.talrotec.mall.model;

public class MessageBoxModel {
	private String content;
	private String h5Url;
	private String iconUrl;
	/**
	 * isH5 is an int flag rather than a boolean, so any int value is accepted; h5Url is a separate
	 * string that is null until set.
	 */
	private int isH5;
	private String title;
	private int type;
	private int unreadCount;

	public String getContent() {
		return this.content;
	}

	public String getH5Url() {
		return this.h5Url;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public int getIsH5() {
		return this.isH5;
	}

	public String getTitle() {
		return this.title;
	}

	public int getType() {
		return this.type;
	}

	public int getUnreadCount() {
		return this.unreadCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIsH5(int isH5) {
		this.isH5 = isH5;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
}
