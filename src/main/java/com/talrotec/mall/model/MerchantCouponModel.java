/*
 * Carries one merchant coupon's data as a mutable bean: every field is private, each getter
 * returns it unchanged and each setter overwrites it with no checks. Instances can go through Java
 * serialization because the class implements Serializable.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding, removing
 * or retyping a field makes earlier serialized instances fail to deserialize.
 */
@SuppressWarnings("serial")
public class MerchantCouponModel implements Serializable {
	private long createTime;
	/**
	 * Amounts are doubles, so decimal values are binary approximations; for example 0.1 + 0.2
	 * yields 0.30000000000000004.
	 */
	private double fullAmount;
	private long id;
	private long marketerId;
	private long merchantId;
	private String name;
	/**
	 * Nothing links num, surplusNum and useNum: each setter stores its argument as given, so any
	 * relation between them is kept only by callers.
	 */
	private int num;
	/**
	 * String fields start as null until set, while numeric fields start at 0.
	 */
	private String redeemCode;
	/**
	 * Show and use windows are separate pairs of long values; no setter checks that a begin time
	 * comes before its end time.
	 */
	private long showBeginTime;
	private long showEndTime;
	private int status;
	private int surplusNum;
	private int type;
	private long updateTime;
	private long useBeginTime;
	private long useEndTime;
	private int useNum;
	private double worth;

	public long getCreateTime() {
		return this.createTime;
	}

	public double getFullAmount() {
		return this.fullAmount;
	}

	public long getId() {
		return this.id;
	}

	public long getMarketerId() {
		return this.marketerId;
	}

	public long getMerchantId() {
		return this.merchantId;
	}

	public String getName() {
		return this.name;
	}

	public int getNum() {
		return this.num;
	}

	public String getRedeemCode() {
		return this.redeemCode;
	}

	public long getShowBeginTime() {
		return this.showBeginTime;
	}

	public long getShowEndTime() {
		return this.showEndTime;
	}

	public int getStatus() {
		return this.status;
	}

	public int getSurplusNum() {
		return this.surplusNum;
	}

	public int getType() {
		return this.type;
	}

	public long getUpdateTime() {
		return this.updateTime;
	}

	public long getUseBeginTime() {
		return this.useBeginTime;
	}

	public long getUseEndTime() {
		return this.useEndTime;
	}

	public int getUseNum() {
		return this.useNum;
	}

	public double getWorth() {
		return this.worth;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setFullAmount(double fullAmount) {
		this.fullAmount = fullAmount;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMarketerId(long marketerId) {
		this.marketerId = marketerId;
	}

	public void setMerchantId(long merchantId) {
		this.merchantId = merchantId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setRedeemCode(String redeemCode) {
		this.redeemCode = redeemCode;
	}

	public void setShowBeginTime(long showBeginTime) {
		this.showBeginTime = showBeginTime;
	}

	public void setShowEndTime(long showEndTime) {
		this.showEndTime = showEndTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSurplusNum(int surplusNum) {
		this.surplusNum = surplusNum;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUseBeginTime(long useBeginTime) {
		this.useBeginTime = useBeginTime;
	}

	public void setUseEndTime(long useEndTime) {
		this.useEndTime = useEndTime;
	}

	public void setUseNum(int useNum) {
		this.useNum = useNum;
	}

	public void setWorth(double worth) {
		this.worth = worth;
	}
}
