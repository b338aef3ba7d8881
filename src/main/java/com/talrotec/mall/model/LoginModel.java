/*
 * Pairs a sessionKey string with a UserInfoModel; both are stored as given and are null until set.
 */
package com.talrotec.mall.model;

public class LoginModel {
	private String sessionKey;
	private UserInfoModel user;

	public String getSessionKey() {
		return sessionKey;
	}

	public UserInfoModel getUser() {
		return user;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setUser(UserInfoModel user) {
		this.user = user;
	}

}
