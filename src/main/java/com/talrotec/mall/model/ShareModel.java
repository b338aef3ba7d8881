/*
 * Record of the title, text, link, image and invite details of a share; every field is set by its
 * own setter.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

/**
 * Share content. Serializable, as it is passed in an Intent (share_data). An
 * empty image means the app icon is shared.
 */
public class ShareModel implements Serializable {

	private String title;
	private String content;
	private String url;
	private String image;
	/**
	 * Invite code carried together with the shared content.
	 */
	private String inviteCode;
	/**
	 * Bonus amount for the invite, kept as an int.
	 */
	private int inviteBonus;

	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getUrl() {
		return url;
	}
	public String getImage() {
		return image;
	}
	public String getInviteCode() {
		return inviteCode;
	}
	public int getInviteBonus() {
		return inviteBonus;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	public void setInviteBonus(int inviteBonus) {
		this.inviteBonus = inviteBonus;
	}
}
