/*
 * Holds a single sign-on check result: an ok flag and the user record that comes with it.
 */
package com.talrotec.mall.model;

public class CheckSsoModel {
	private boolean ok;
	private UserInfoModel user;
	public UserInfoModel getUser() {
		return user;
	}
	public boolean isOk() {
		return ok;
	}
	public void setOk(boolean ok) {
		this.ok = ok;
	}
	public void setUser(UserInfoModel user) {
		this.user = user;
	}
	
}
