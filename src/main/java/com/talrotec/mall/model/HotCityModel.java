/*
 * Describes one city entry: names, an int id, long city and province codes, an int hot flag, a
 * String sort value and an int status.
 */
package com.talrotec.mall.model;

public class HotCityModel {
	
	private String cityName;
	private long createTime;
	private int id;
	private int isHot;
	/**
	 * locCity and locProvince are long, while id is only an int.
	 */
	private long locCity;
	private long locProvince;
	private String provinceName;
	/**
	 * A String, so comparing values orders them as text: "10" sorts before "9".
	 */
	private String sort;
	private int status;
	private long updateTime;
	
	public String getCityName() {
		return cityName;
	}
	public int getId() {
		return id;
	}
	public int getIsHot() {
		return isHot;
	}
	public long getLocCity() {
		return locCity;
	}
	public long getLocProvince() {
		return locProvince;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public String getSort() {
		return sort;
	}
	public int getStatus() {
		return status;
	}
	
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}
	public void setLocCity(long locCity) {
		this.locCity = locCity;
	}
	public void setLocProvince(long locProvince) {
		this.locProvince = locProvince;
	}
	public void setProvinceName(String provinceName) {
		
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	
}
