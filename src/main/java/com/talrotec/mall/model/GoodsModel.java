/*
 * Holds one product record as plain fields with getter and setter pairs. The three group ids, the
 * two menu ints and idx are independent numbers with no checks between them. price is a single
 * double while priceRange is free text, and nothing here derives one from the other. priceFactor1
 * and priceFactor2 are single strings here. Unset longs and ints read 0, and unset strings read
 * null.
 */
package com.talrotec.mall.model;

public class GoodsModel {
	private long createTime;
	private String des;
	private int firstMenu;
	/**
	 * firstPicUrl is a plain string; no URL format is checked.
	 */
	private String firstPicUrl;
	private long group1Id;
	private long group2Id;
	private long group3Id;
	private long id;
	/**
	 * idx is a long kept apart from id; GoodsPictureModel likewise holds productIdx beside
	 * productId.
	 */
	private long idx;
	private String introduce;
	private long merchantId;
	private String name;
	private long optUserid;
	private String params;
	/**
	 * A double, so a price like 19.9 is held as the nearest binary value, not exactly.
	 */
	private double price;
	private String priceFactor1;
	private String priceFactor2;
	private String priceRange;
	/**
	 * saleNum is an int count set only through setSaleNum; this class never increments it.
	 */
	private int saleNum;
	private int secondMenu;
	/**
	 * status is an int whose meanings are not defined here; it reads 0 until set.
	 */
	private int status;
	private long updateTime;

	public long getCreateTime() {
		return createTime;
	}

	public String getDes() {
		return des;
	}

	public int getFirstMenu() {
		return firstMenu;
	}

	public String getFirstPicUrl() {
		return firstPicUrl;
	}

	public long getGroup1Id() {
		return group1Id;
	}

	public long getGroup2Id() {
		return group2Id;
	}

	public long getGroup3Id() {
		return group3Id;
	}

	public long getId() {
		return id;
	}

	public long getIdx() {
		return idx;
	}

	public String getIntroduce() {
		return introduce;
	}

	public long getMerchantId() {
		return merchantId;
	}

	public String getName() {
		return name;
	}

	public long getOptUserid() {
		return optUserid;
	}

	public String getParams() {
		return params;
	}

	public double getPrice() {
		return price;
	}

	public String getPriceFactor1() {
		return priceFactor1;
	}

	public String getPriceFactor2() {
		return priceFactor2;
	}

	public String getPriceRange() {
		return priceRange;
	}

	public int getSaleNum() {
		return saleNum;
	}

	public int getSecondMenu() {
		return secondMenu;
	}

	public int getStatus() {
		return status;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setFirstMenu(int firstMenu) {
		this.firstMenu = firstMenu;
	}

	public void setFirstPicUrl(String firstPicUrl) {
		this.firstPicUrl = firstPicUrl;
	}

	public void setGroup1Id(long group1Id) {
		this.group1Id = group1Id;
	}

	public void setGroup2Id(long group2Id) {
		this.group2Id = group2Id;
	}

	public void setGroup3Id(long group3Id) {
		this.group3Id = group3Id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIdx(long idx) {
		this.idx = idx;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setMerchantId(long merchantId) {
		this.merchantId = merchantId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOptUserid(long optUserid) {
		this.optUserid = optUserid;
	}

	public void setParams(String params) {
		this.params = params;
	}

	/**
	 * Stores the double unchanged; negative or NaN values are not rejected.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public void setPriceFactor1(String priceFactor1) {
		this.priceFactor1 = priceFactor1;
	}

	public void setPriceFactor2(String priceFactor2) {
		this.priceFactor2 = priceFactor2;
	}

	public void setPriceRange(String priceRange) {
		this.priceRange = priceRange;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}

	public void setSecondMenu(int secondMenu) {
		this.secondMenu = secondMenu;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Like every setter here, this one stores the value with no comparison to createTime.
	 */
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

}
