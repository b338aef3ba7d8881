/*
 * Describes one merchant coupon: name, type, status, a worth and a spending condition as doubles,
 * three quantity counters, and two begin/end time windows. Each field has a plain getter and
 * setter.
 */
package com.talrotec.mall.model;

public class MerchantCouponItemModel {
	
	private long createTime;
	//使用条件
	private double fullAmount;
	/**
	 * id is an int here, while merchantId and the times are long.
	 */
	private int id;
	private long merchantId;
	private String name;
	/**
	 * num, surplusNum and useNum are three independent ints; no setter derives one from the
	 * others.
	 */
	private int num;
	/**
	 * The show window and the use window are separate begin/end pairs. No setter checks that begin
	 * comes before end, or that one window lies inside the other.
	 */
	private long showBeginTime;
	private long showEndTime;
	private int status;
	//限量信息
	private int surplusNum;
	private int type;
	private long updateTime;
	private long useBeginTime;
	private long useEndTime;
	private int useNum;
	/**
	 * worth and fullAmount are doubles, so comparing a total against fullAmount can be off by
	 * rounding: 0.1 + 0.2 == 0.3 is false.
	 */
	private double worth;
	
	public long getCreateTime() {
		return createTime;
	}
	public double getFullAmount() {
		return fullAmount;
	}
	public int getId() {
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
	public double getWorth() {
		return worth;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setFullAmount(double fullAmount) {
		this.fullAmount = fullAmount;
	}
	public void setId(int id) {
		this.id = id;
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
