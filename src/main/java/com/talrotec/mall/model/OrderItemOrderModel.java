/*
 * Holds one order's header as plain fields: delivery contact and address text, region codes and
 * names, coordinates, counts, status and type codes, a total price and timestamps. OrderModel has
 * the same fields plus payTime, freight, couponPrice and bonus, and keeps lat and lon as Strings
 * where this class uses doubles. Unlike OrderModel this class is not Serializable, so writing it
 * with ObjectOutputStream, directly or inside a Serializable holder, throws
 * NotSerializableException.
 */
package com.talrotec.mall.model;

public class OrderItemOrderModel {
    private String address;
    /**
     * The region names sit beside the locProvince, locCity and locArea codes; nothing here keeps a
     * name and its code consistent.
     */
    private String areaName;
    private String cityName;
    private long createTime;
    private String deliveryName;
    /**
     * deliveryPhone and deliveryTel are separate strings, and neither is checked for format.
     */
    private String deliveryPhone;
    private String deliveryTel;
    /**
     * goodNum is stored as set, not counted from any item list, so it can differ from the number
     * of line items held elsewhere.
     */
    private int goodNum;
    private long id;
    /**
     * isSettle, orderType, payType and status are bare int codes with no named constants here;
     * each reads 0 when never set.
     */
    private int isSettle;
    /**
     * Primitive doubles, so an order with no coordinates reads lat 0.0 and lon 0.0, the same as a
     * real point at 0,0.
     */
    private double lat;
    private int locArea;
    private int locCity;
    private int locProvince;
    private double lon;
    private long merchantId;
    private String orderNo;
    private int orderType;
    private int payType;
    private String provinceName;
    private String remark;
    private int status;
    /**
     * A double, so sums of prices can carry binary rounding; 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double totalPrice;
    private long updateTime;
    /**
     * userId is a long here, while MessageModel keeps its userId as a String, so matching the two
     * needs a conversion.
     */
    private long userId;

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

    public double getLat() {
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

    public double getLon() {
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

    public void setLat(double lat) {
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

    public void setLon(double lon) {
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
}
