/*
 * Carries a bonus summary: two int bonus figures, an int login flag and a list of TrajectoryModel
 * records. There are no checks, and fields stay 0 or null until set, so an unset isLogin reads as
 * 0.
 */
package com.talrotec.mall.model;

import java.io.Serializable;
import java.util.List;

public class BonusModel implements Serializable {
	
	private int bonus;
	private int curBonus;
	private int isLogin;
	private List<TrajectoryModel> trajectoryList;
	
	public int getBonus() {
		return bonus;
	}
	public int getCurBonus() {
		return curBonus;
	}
	public int getIsLogin() {
		return isLogin;
	}
	public List<TrajectoryModel> getTrajectoryList() {
		return trajectoryList;
	}
	
	public void setBonus(int bonus) {
		this.bonus = bonus;
	}
	public void setCurBonus(int curBonus) {
		this.curBonus = curBonus;
	}
	public void setIsLogin(int isLogin) {
		this.isLogin = isLogin;
	}
	public void setTrajectoryList(List<TrajectoryModel> trajectoryList) {
		this.trajectoryList = trajectoryList;
	}
	
}
