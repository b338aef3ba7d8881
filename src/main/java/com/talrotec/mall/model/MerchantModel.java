/*
 * Holds a merchant's profile and location as a serializable bean: contact details, descriptive
 * texts, the logo reference, identifiers and create and update times. Location is kept twice, as
 * the int codes locProvince, locCity and locArea and as the matching name strings. The setters
 * write each field on its own, so a code and its name agree only if callers write both.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, any field change alters the computed serial version, and
 * earlier serialized forms stop loading.
 */
@SuppressWarnings("serial")
public class MerchantModel implements Serializable {
	private String address;
	/**
	 * id, merchantId, userId and applyId are four separate long fields; none is derived from
	 * another, and each is 0 until set.
	 */
	private long applyId;
	private String areaName;
	/**
	 * businessCategory and businessCategoryDes are independent strings; the class does not derive
	 * one from the other.
	 */
	private String businessCategory;
	private String businessCategoryDes;
	private String cityName;
	private String contactName;
	/**
	 * Contact fields and email are stored as given, with no format validation in the setters.
	 */
	private String contactPhone;
	private long createTime;
	private String email;
	private long id;
	/**
	 * Location codes are int here, while OrderConfirmCouponModel holds locCity and locProvince as
	 * long, so copying from that model into this one needs a narrowing cast that drops bits above
	 * the int range.
	 */
	private int locArea;
	private int locCity;
	private int locProvince;
	private String merchantDes;
	private long merchantId;
	private String merchantLogo;
	private String merchantName;
	private String provinceName;
	private long updateTime;
	private long userId;

	public String getAddress() {
		return this.address;
	}

	public long getApplyId() {
		return this.applyId;
	}

	public String getAreaName() {
		return this.areaName;
	}

	public String getBusinessCategory() {
		return this.businessCategory;
	}

	public String getBusinessCategoryDes() {
		return this.businessCategoryDes;
	}

	public String getCityName() {
		return this.cityName;
	}

	public String getContactName() {
		return this.contactName;
	}

	public String getContactPhone() {
		return this.contactPhone;
	}

	public long getCreateTime() {
		return this.createTime;
	}

	public String getEmail() {
		return this.email;
	}

	public long getId() {
		return this.id;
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

	public String getMerchantDes() {
		return this.merchantDes;
	}

	public long getMerchantId() {
		return this.merchantId;
	}

	public String getMerchantLogo() {
		return this.merchantLogo;
	}

	public String getMerchantName() {
		return this.merchantName;
	}

	public String getProvinceName() {
		return this.provinceName;
	}

	public long getUpdateTime() {
		return this.updateTime;
	}

	public long getUserId() {
		return this.userId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setApplyId(long applyId) {
		this.applyId = applyId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setBusinessCategory(String businessCategory) {
		this.businessCategory = businessCategory;
	}

	public void setBusinessCategoryDes(String businessCategoryDes) {
		this.businessCategoryDes = businessCategoryDes;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(long id) {
		this.id = id;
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

	public void setMerchantDes(String merchantDes) {
		this.merchantDes = merchantDes;
	}

	public void setMerchantId(long merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantLogo(String merchantLogo) {
		this.merchantLogo = merchantLogo;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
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
