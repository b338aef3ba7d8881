/*
 * Pairs two strings, checkId and checkToken, with plain accessors; both are null until set and
 * nothing here validates them.
 */
package com.talrotec.mall.model;

public class EaseInfoModel {

	private String checkId;

	private String checkToken;

	public String getCheckId() {
		return checkId;
	}

	public String getCheckToken() {
		return checkToken;
	}

	public void setCheckId(String checkId) {
		this.checkId = checkId;
	}

	public void setCheckToken(String checkToken) {
		this.checkToken = checkToken;
	}

}
