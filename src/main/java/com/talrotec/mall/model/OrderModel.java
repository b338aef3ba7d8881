/*
 * Holds one order's header, payment and amount fields as plain values, with getters and setters
 * that store and return them unchanged. It is the order type held by OrderDetailModel and
 * OrderItemModel. Because it is Serializable, Java serialization writes every field listed here.
 * With no serialVersionUID declared, the runtime computes one from the class shape, so adding or
 * removing fields makes older serialized copies unreadable.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

/**
 * Mirrors OrderItemOrderModel, but lat and lon are Strings here and payTime is added.
 */
public class OrderModel implements Serializable {

    /**
     * Reference fields such as address and the region names read null until set, and Java
     * serialization keeps that null.
     */
    private String address;
    private String areaName;
    private String cityName;
    private long createTime;
    private String deliveryName;
    private String deliveryPhone;
    private String deliveryTel;
    /**
     * goodNum is stored as set and is not counted from any detail list.
     */
    private int goodNum;
    private long id;
    /**
     * isSettle, orderType, payType and status are int codes with no named constants here; each
     * reads 0 when never set.
     */
    private int isSettle;
    /**
     * Kept as text, so numeric use needs parsing; Double.parseDouble throws NullPointerException
     * on null and NumberFormatException on "" or any other non-numeric text.
     */
    private String lat;
    private int locArea;
    private int locCity;
    private int locProvince;
    private String lon;
    private long merchantId;
    private String orderNo;
    private int orderType;
    /**
     * A primitive long, so when never set it reads 0 rather than null, the same as an explicit 0.
     */
    private long payTime;
    private int payType;
    private String provinceName;
    private String remark;
    private int status;
    /**
     * A double, so the text "12.50" is read as 12.5. Format it before showing it; it takes part in
     * arithmetic with freight, couponPrice and bonus.
     */
    private double totalPrice;
    private long updateTime;
    /**
     * userId and merchantId are plain longs that default to 0; nothing here checks that they refer
     * to an existing user or merchant.
     */
    private long userId;
    /**
     * freight and couponPrice are doubles that default to 0.0; this class never combines them with
     * totalPrice, so any payable amount is worked out by callers.
     */
    private double freight;
    private double couponPrice;
    /**
     * An int, unlike the double freight and couponPrice, so it holds whole numbers only and
     * defaults to 0.
     */
    private int bonus; // 以分计

    public String getAddress() {
        return address;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public String getDeliveryTel() {
        return deliveryTel;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public long getId() {
        return id;
    }

    public int getIsSettle() {
        return isSettle;
    }

    public String getLat() {
        return lat;
    }

    public int getLocArea() {
        return locArea;
    }

    public int getLocCity() {
        return locCity;
    }

    public int getLocProvince() {
        return locProvince;
    }

    public String getLon() {
        return lon;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public void setDeliveryTel(String deliveryTel) {
        this.deliveryTel = deliveryTel;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsSettle(int isSettle) {
        this.isSettle = isSettle;
    }

    /**
     * Accepts any text, including null or non-numeric values, without checking.
     */
    public void setLat(String lat) {
        this.lat = lat;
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

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public double getFreight() {
        return freight;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    /**
     * Returns the int as stored; dividing it by another int truncates, e.g. 250 / 100 gives 2, so
     * convert it to double first when scaling.
     */
    public int getBonus() {
        return bonus;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }
}
