/*
 * Carries one coupon as offered on order confirmation, with its amounts, validity window, owner,
 * usage record and a selection flag, as a serializable bean. Unlike the other fields, isSelected
 * starts as true, so a newly built instance counts as selected until setIsSelected(false) is
 * called. Every other accessor passes values through unchecked.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

/**
 * The serial version is derived from the class shape, so adding or renaming a field stops earlier
 * serialized instances from loading.
 */
@SuppressWarnings("serial")
public class OrderConfirmCouponModel implements Serializable {
    /**
     * Set to true at construction, so only an explicit setIsSelected(false) clears it.
     */
    private boolean isSelected = true;
    private long couponId;
    private int couponType;
    private long createTime;
    private double fullAmount;
    private long id;
    /**
     * locCity and locProvince are long here, while MerchantModel and PlatformCityModel store them
     * as int.
     */
    private long locCity;
    private long locProvince;
    /**
     * The field is spelled MerchantId with a capital M, yet getMerchantId and setMerchantId read
     * and write it. Accessor-based access therefore sees merchantId, while anything reading fields
     * by name sees MerchantId.
     */
    private long MerchantId;
    private String name;
    private long orderNo;
    private int status;
    private int type;
    private long updateTime;
    private long useBeginTime;
    private long useEndTime;
    /**
     * useMerchantId is separate from MerchantId and is not derived from it.
     */
    private long useMerchantId;
    private long useTime;
    private long userId;
    private double worth;

    public long getCouponId() {
        return this.couponId;
    }

    public int getCouponType() {
        return this.couponType;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public double getFullAmount() {
        return this.fullAmount;
    }

    public long getId() {
        return this.id;
    }

    public long getLocCity() {
        return this.locCity;
    }

    public long getLocProvince() {
        return this.locProvince;
    }

    public long getMerchantId() {
        return this.MerchantId;
    }

    public String getName() {
        return this.name;
    }

    public long getOrderNo() {
        return this.orderNo;
    }

    public int getStatus() {
        return this.status;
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

    public long getUseMerchantId() {
        return this.useMerchantId;
    }

    public long getUseTime() {
        return this.useTime;
    }

    public long getUserId() {
        return this.userId;
    }

    public double getWorth() {
        return this.worth;
    }

    /**
     * JavaBeans introspection reads a boolean getter named isSelected as property selected, while
     * the setter setIsSelected names property isSelected. Tools that pair accessors by property
     * name therefore treat them as two properties.
     */
    public boolean isSelected() {
        return this.isSelected;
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

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setLocCity(long locCity) {
        this.locCity = locCity;
    }

    public void setLocProvince(long locProvince) {
        this.locProvince = locProvince;
    }

    public void setMerchantId(long merchantId) {
        this.MerchantId = merchantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(long orderNo) {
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

    public void setUseMerchantId(long useMerchantId) {
        this.useMerchantId = useMerchantId;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWorth(double worth) {
        this.worth = worth;
    }
}
