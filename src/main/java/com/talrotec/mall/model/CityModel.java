/*
 * Describes one city by id, name, province id, level, pinyin and first character; being
 * Serializable, it can be written out whole.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

public class CityModel implements Serializable {
	private int cityId;
	private String cityName;
	private String firstChar;
	private int level;
	private String pinYin;
	/**
	 * provinceId is an int, the same type as cityId.
	 */
	private int provinceId;
	public int getCityId() {
		return cityId;
	}
	public String getCityName() {
		return cityName;
	}
	public String getFirstChar() {
		return firstChar;
	}
	public int getLevel() {
		return level;
	}
	public String getPinYin() {
		return pinYin;
	}
	public int getProvinceId() {
		return provinceId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setFirstChar(String firstChar) {
		this.firstChar = firstChar;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}
	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}
	
}
