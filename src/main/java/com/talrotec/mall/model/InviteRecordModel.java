/*
 * Records one bonus entry: changeBonus and curBonus amounts, an operation type and time, an object
 * id kept as a String, and the user id.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

public class InviteRecordModel implements Serializable {
	
	/**
	 * changeBonus and curBonus are separate ints; neither is derived from the other here.
	 */
	private int changeBonus;
	private int curBonus;
	private long id;
	/**
	 * A String while the other ids are long, so it can hold non-numeric identifiers.
	 */
	private String objId;
	private long operTime;
	private int operType;
	private long userId;
	
	public int getChangeBonus() {
		return changeBonus;
	}
	public int getCurBonus() {
		return curBonus;
	}
	public long getId() {
		return id;
	}
	public String getObjId() {
		return objId;
	}
	public long getOperTime() {
		return operTime;
	}
	public int getOperType() {
		return operType;
	}
	public long getUserId() {
		return userId;
	}
	
	public void setChangeBonus(int changeBonus) {
		this.changeBonus = changeBonus;
	}
	public void setCurBonus(int curBonus) {
		this.curBonus = curBonus;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setObjId(String objId) {
		this.objId = objId;
	}
	public void setOperTime(long operTime) {
		this.operTime = operTime;
	}
	public void setOperType(int operType) {
		this.operType = operType;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
