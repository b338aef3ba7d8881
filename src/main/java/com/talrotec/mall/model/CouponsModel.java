/*
 * Holds a coupon record as plain fields with paired accessors. Compared with CouponModel it has
 * fewer fields and keeps fullAmount and worth as double rather than int. It types orderNo and
 * useTime as Object, so those two can hold whatever value is supplied, including null. Setters
 * store values without checks.
 */
package com.talrotec.mall.model;

public class CouponsModel {

	private long couponId;
	private int couponType;
	private long createTime;
	private double fullAmount;
	private long id;
	/** 所属商家id */
	private long merchantId;
	private String name;
	/**
	 * Declared as Object, so callers must check its runtime type before treating it as a number;
	 * it reads null until set.
	 */
	private Object orderNo;
	/** 状态 */
	private int status;
	private int type;
	/** 上次修改时间 */
	private long updateTime;
	private long useBeginTime;
	private long useEndTime;
	/**
	 * Also Object rather than a long timestamp, unlike useBeginTime and useEndTime; null when
	 * unset.
	 */
	private Object useTime;
	private long userId;
	/**
	 * A double here, so a fractional amount such as 2.5 is kept as 2.5, which an int field could
	 * not hold.
	 */
	private double worth;

	public long getCouponId() {
		return couponId;
	}

	public int getCouponType() {
		return couponType;
	}

	public long getCreateTime() {
		return createTime;
	}

	public double getFullAmount() {
		return fullAmount;
	}

	public long getId() {
		return id;
	}

	public long getMerchantId() {
		return merchantId;
	}

	public String getName() {
		return name;
	}

	public Object getOrderNo() {
		return orderNo;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getUseBeginTime() {
		return useBeginTime;
	}

	public long getUseEndTime() {
		return useEndTime;
	}

	public Object getUseTime() {
		return useTime;
	}

	public long getUserId() {
		return userId;
	}

	public double getWorth() {
		return worth;
	}

	public void setCouponId(long couponId) {
		this.couponId = couponId;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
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

	public void setMerchantId(long merchantId) {
		this.merchantId = merchantId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderNo(Object orderNo) {
		this.orderNo = orderNo;
	}

	public void setStatus(int status) {
		this.status = status;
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

	public void setUseTime(Object useTime) {
		this.useTime = useTime;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setWorth(double worth) {
		this.worth = worth;
	}

}
