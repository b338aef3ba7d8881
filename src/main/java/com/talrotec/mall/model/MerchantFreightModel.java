/*
 * Holds one merchant freight setting, a freight charge paired with a fullAmount figure, as a
 * serializable bean whose getters and setters pass values through without checks.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

/**
 * The serial version is computed from the class shape, so changing the fields stops earlier
 * serialized objects from loading.
 */
@SuppressWarnings("serial")
public class MerchantFreightModel implements Serializable {
	private long createTime;
	/**
	 * Both amounts are doubles with no range check; negative values are stored as given.
	 */
	private double freight;
	private double fullAmount;
	private long id;
	private long merchantId;
	private long updateTime;

	public long getCreateTime() {
		return this.createTime;
	}

	public double getFreight() {
		return this.freight;
	}

	public double getFullAmount() {
		return this.fullAmount;
	}

	public long getId() {
		return this.id;
	}

	public long getMerchantId() {
		return this.merchantId;
	}

	public long getUpdateTime() {
		return this.updateTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setFreight(double freight) {
		this.freight = freight;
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

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
