/*
 * Carries one coupon's data as plain fields, each with a getter and setter, so values pass through
 * unchanged in both directions. Amounts (fullAmount, worth) and counts are ints, and times are
 * long timestamps. No setter checks ranges or relations between fields, such as the remaining
 * count staying within the total or a begin time coming before its end time. Unset primitives read
 * as 0 and unset strings as null.
 */
package com.talrotec.mall.model;

public class CouponModel {
	/**
	 * Kept apart from id below; each is its own long and reads 0 until set.
	 */
	private long couponId;
	/** 优惠券类型 */
	private int couponType;
	/** 生成时间，时间戳格式 */
	private long createTime;
	/** 满减金额 */
	private int fullAmount;
	private long id;
	/** 所属商家id */
	private long merchantId;
	/** 优惠券名称 */
	private String name;
	/** 所属商家名称 */
	private String merchantName;
	/** 发行数量,总数量 */
	private int num;
	/** 订单号 */
	private long orderNo;
	/** 显示开始时间，时间戳格式 */
	private long showBeginTime;
	/** 显示结束时间，时间戳格式 */
	private long showEndTime;
	/** 状态 */
	private int status;
	/** 剩余数量 */
	private int surplusNum;
	/** 优惠券模板类型 */
	private int type;
	/** 上次修改时间 */
	private long updateTime;
	/** 使用开始时间，时间戳格式 */
	private long useBeginTime;
	/** 使用结束时间，时间戳格式 */
	private long useEndTime;
	/** 用户每人限制次数 */
	private int useNum;
	/** 实际使用时间，时间戳格式 */
	private long useTime;
	/** 用户id */
	private long userId;
	/** 优惠的数值 */
	private int worth;

	public long getCouponId() {
		return couponId;
	}

	public int getCouponType() {
		return couponType;
	}

	public long getCreateTime() {
		return createTime;
	}

	/**
	 * Returns an int, whereas CouponsModel keeps fullAmount as a double, so moving a value between
	 * the two types needs a conversion.
	 */
	public int getFullAmount() {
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

	public int getNum() {
		return num;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public long getShowBeginTime() {
		return showBeginTime;
	}

	public long getShowEndTime() {
		return showEndTime;
	}

	public int getStatus() {
		return status;
	}

	public int getSurplusNum() {
		return surplusNum;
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

	public int getUseNum() {
		return useNum;
	}

	public long getUseTime() {
		return useTime;
	}

	public long getUserId() {
		return userId;
	}

	/**
	 * Also an int here; CouponsModel holds worth as a double.
	 */
	public int getWorth() {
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

	public void setFullAmount(int fullAmount) {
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

	/**
	 * Stored as given; nothing here adjusts surplusNum when the total changes, so callers keep the
	 * two counts in step themselves.
	 */
	public void setNum(int num) {
		this.num = num;
	}

	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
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

	/**
	 * No comparison with useBeginTime is made, so an end time earlier than the begin time is
	 * stored as is.
	 */
	public void setUseEndTime(long useEndTime) {
		this.useEndTime = useEndTime;
	}

	public void setUseNum(int useNum) {
		this.useNum = useNum;
	}

	public void setUseTime(long useTime) {
		this.useTime = useTime;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setWorth(int worth) {
		this.worth = worth;
	}

	/**
	 * Sits after the other accessors but works like them, returning null until setMerchantName
	 * runs.
	 */
	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
}
