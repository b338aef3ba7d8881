/*
 * Describes one city entry with its name, location codes, contact phone, sort position, status and
 * owning merchant id. It is a plain bean that is not serializable, and its setters accept any
 * value.
 */
package com.talrotec.mall.model;

public class PlatformCityModel {
	private String cityName;
	private long createTime;
	private long id;
	/**
	 * isProvinceCenter is an int flag, so values other than 0 and 1 are stored as given.
	 */
	private int isProvinceCenter;
	/**
	 * locArea, locCity and locProvince are ints, matching MerchantModel but not the long fields in
	 * OrderConfirmCouponModel.
	 */
	private int locArea;
	private int locCity;
	private int locProvince;
	private long merchantId;
	private String phone;
	/**
	 * sort is only stored here; this class defines no ordering of instances, since it neither
	 * implements Comparable nor overrides equals.
	 */
	private int sort;
	private int status;

	public String getCityName() {
		return this.cityName;
	}

	public long getCreateTime() {
		return this.createTime;
	}

	public long getId() {
		return this.id;
	}

	public int getIsProvinceCenter() {
		return this.isProvinceCenter;
	}

	public int getLocArea() {
		return this.locArea;
	}

	public int getLocCity() {
		return this.locCity;
	}

	public int getLocProvince() {
		return this.locProvince;
	}

	public long getMerchantId() {
		return this.merchantId;
	}

	public String getPhone() {
		return this.phone;
	}

	public int getSort() {
		return this.sort;
	}

	public int getStatus() {
		return this.status;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsProvinceCenter(int isProvinceCenter) {
		this.isProvinceCenter = isProvinceCenter;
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

	public void setMerchantId(long merchantId) {
		this.merchantId = merchantId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
