/*
 * Holds bonus as a String, unlike BonusModel's int, so arithmetic on it needs parsing first.
 */
package com.talrotec.mall.model;

public class CheckSignModel {
	
	private String bonus;
	private int isLogin;
	
	public String getBonus() {
		return bonus;
	}
	public int getIsLogin() {
		return isLogin;
	}
	public void setBonus(String bonus) {
		this.bonus = bonus;
	}
	public void setIsLogin(int isLogin) {
		this.isLogin = isLogin;
	}
	
}
