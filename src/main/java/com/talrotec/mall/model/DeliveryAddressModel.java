/*
 * Holds one delivery address: recipient name and phone numbers, the street text, a default flag
 * and timestamps. Province, city and area each appear twice, as an int code and as a display name.
 * It implements Serializable, and every field is a String or a primitive, so the whole object can
 * go through Java serialization. Setters store values without checks.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

public class DeliveryAddressModel implements Serializable {
	private String address;
	private String areaName;
	private String cityName;
	private long createTime;
	private String deliveryName;
	private String deliveryPhone;
	/**
	 * Kept beside deliveryPhone as a separate string; either may be null when not supplied.
	 */
	private String deliveryTel;
	private long id;
	/** 是否默认地址 */
	private int isDefault;
	/**
	 * The loc* codes and the *Name strings are set independently, so nothing keeps a code and its
	 * name in agreement.
	 */
	private int locArea;
	private int locCity;
	private int locProvince;
	private String provinceName;
	private long updateTime;
	private long userId;

	public String getAddress() {
		return address;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getCityName() {
		return cityName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDeliveryName() {
		return deliveryName;
	}

	public String getDeliveryPhone() {
		return deliveryPhone;
	}

	public String getDeliveryTel() {
		return deliveryTel;
	}

	public long getId() {
		return id;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public int getLocArea() {
		return locArea;
	}

	public int getLocCity() {
		return locCity;
	}

	public int getLocProvince() {
		return locProvince;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getUserId() {
		return userId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public void setDeliveryPhone(String deliveryPhone) {
		this.deliveryPhone = deliveryPhone;
	}

	public void setDeliveryTel(String deliveryTel) {
		this.deliveryTel = deliveryTel;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public void setLocArea(int locArea) {
		this.locArea = locArea;
	}

	public void setLocCity(int locCity) {
		this.locCity = locCity;
	}

	public void setLocProvince(int locProvince) {
		this.locProvince = locProvince;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
