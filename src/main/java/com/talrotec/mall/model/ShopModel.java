/*
 * Describes one merchant through its name, logo, description, address and contact data, a business
 * category with its description, a location given both as int codes and as names, and several ids
 * and timestamps. Every member is a plain getter or setter, so nothing here keeps the codes and
 * names in step or checks any value. Numeric fields start at 0 and string fields at null until
 * set.
 */
package com.talrotec.mall.model;

/**
 * 商户相关的实体类
 */
public class ShopModel {
    private String address;
    /**
     * applyId, id, merchantId and userId are four separate long fields, and no method here links
     * one to another.
     */
    private long applyId;
    private String areaName;
    /**
     * businessCategory and businessCategoryDes are set independently, so one can be present
     * without the other.
     */
    private String businessCategory;

    private String businessCategoryDes;
    private String cityName;
    private String contactName;
    private String contactPhone;

    /**
     * createTime and updateTime are plain longs, and this class attaches no unit or time zone to
     * them and does not order them.
     */
    private long createTime;

    private String email;
    private long id;
    /**
     * locArea, locCity and locProvince are int codes stored beside areaName, cityName and
     * provinceName, and setting a code does not update the matching name, or the reverse.
     */
    private int locArea;
    private int locCity;
    private int locProvince;
    private String merchantDes;

    private long merchantId;
    /**
     * Kept as the string that was set, because nothing here checks its form.
     */
    private String merchantLogo;
    private String merchantName;
    private String provinceName;

    private long updateTime;
    /**
     * A long user id. ShopDetailModel carries a separate UserInfoModel, and nothing here ties the
     * two together.
     */
    private long userId;

    public String getAddress() {
        return address;
    }

    public long getApplyId() {
        return applyId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public String getBusinessCategoryDes() {
        return businessCategoryDes;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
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

    public String getMerchantDes() {
        return merchantDes;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getProvinceName() {
        return provinceName;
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

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public void setBusinessCategoryDes(String businessCategoryDes) {
        this.businessCategoryDes = businessCategoryDes;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setMerchantDes(String merchantDes) {
        this.merchantDes = merchantDes;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
