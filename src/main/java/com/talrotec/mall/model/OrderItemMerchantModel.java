/*
 * Holds one merchant's profile with the same field names as MerchantInfoEntity, except that
 * businessCategory is a String rather than an Object. Getters return fields as stored and setters
 * assign with no checks, so reference fields read null until set and primitive fields read 0.
 */
package com.talrotec.mall.model;

public class OrderItemMerchantModel {
    private String address;
    /**
     * A String here, so a caller moving data from MerchantInfoEntity must first turn that class's
     * Object value into text; String.valueOf on a null Object reference gives the text "null", not
     * null.
     */
    private String businessCategory;
    private String businessCategoryDes;
    private String contactName;
    private String contactPhone;
    /**
     * createTime and updateTime are raw longs; this class attaches no unit or time zone to them.
     */
    private long createTime;
    private String email;
    /**
     * id and merchantId are separate longs; nothing here keeps them equal or related.
     */
    private long id;
    /**
     * The location codes default to 0 when absent, so a 0 reads the same as an unset value.
     */
    private int locArea;
    private int locCity;
    private int locProvince;
    private String merchantDes;
    private long merchantId;
    /**
     * merchantLogo is kept as plain text, and nothing checks that it is a well-formed address.
     */
    private String merchantLogo;
    private String merchantName;
    private long updateTime;

    public String getAddress() {
        return address;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public String getBusinessCategoryDes() {
        return businessCategoryDes;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Accepts null and stores it as is.
     */
    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public void setBusinessCategoryDes(String businessCategoryDes) {
        this.businessCategoryDes = businessCategoryDes;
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

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
