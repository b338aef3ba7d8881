/*
 * Carries one product record: ids, menu and group placement, text fields, several prices, sales
 * and status values, and creation and update times. Each field has a plain getter and setter. No
 * setter checks or derives anything, so price against oldPrice, or status against violationReason,
 * are only as consistent as the values put in.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

public class GoodModel implements Serializable {
	
	private long createTime;
	private String des;
	/**
	 * firstMenu and secondMenu are int, up to 2147483647, while the group ids are long.
	 */
	private int firstMenu;
	private String firstPicUrl;
	/**
	 * Three fixed group fields rather than a list, so another level would need a new field and
	 * accessor pair.
	 */
	private long group1Id;
	private long group2Id;
	private long group3Id;
	/**
	 * id and idx are both long and independent; nothing here relates one to the other.
	 */
	private long id;
	private long idx;
	//商品介绍
	private String introduce;
	/**
	 * An int flag rather than a boolean, so values other than 0 and 1 are accepted.
	 */
	private int isSpecial;
	/**
	 * All price fields are double, so arithmetic carries binary rounding: 0.1 + 0.2 gives
	 * 0.30000000000000004. Round before showing a total.
	 */
	private double level2Price;
	private double level3Price;
	private long merchantId;
	private String name;
	private double oldPrice;
	/**
	 * An int, unlike the long ids in this class.
	 */
	private int optUserid;
	/**
	 * Held as one String with no parsing here.
	 */
	private String params;
	private double price;
	/**
	 * priceFactor1, priceFactor2 and priceRange are text. They need parsing before any price
	 * arithmetic.
	 */
	private String priceFactor1;
	private String priceFactor2;
	private String priceRange;
	//	月销状态
	private int	saleNum;
	private int	secondMenu;
	/**
	 * An int code with no constants defined here. Setting it leaves violationReason unchanged.
	 */
	private int	status;
	private long	updateTime;
	private String	violationReason;
	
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
	public int getIsSpecial() {
		return isSpecial;
	}
	public double getLevel2Price() {
		return level2Price;
	}
	public double getLevel3Price() {
		return level3Price;
	}
	public long getMerchantId() {
		return merchantId;
	}
	public String getName() {
		return name;
	}
	public double getOldPrice() {
		return oldPrice;
	}
	public int getOptUserid() {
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
	public String getViolationReason() {
		return violationReason;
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
	public void setIsSpecial(int isSpecial) {
		this.isSpecial = isSpecial;
	}
	public void setLevel2Price(double level2Price) {
		this.level2Price = level2Price;
	}
	public void setLevel3Price(double level3Price) {
		this.level3Price = level3Price;
	}
	public void setMerchantId(long merchantId) {
		this.merchantId = merchantId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOldPrice(double oldPrice) {
		this.oldPrice = oldPrice;
	}
	public void setOptUserid(int optUserid) {
		this.optUserid = optUserid;
	}
	public void setParams(String params) {
		this.params = params;
	}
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
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public void setViolationReason(String violationReason) {
		this.violationReason = violationReason;
	}
	
}
