/*
 * Holds one merchant's profile as plain mutable fields. Each getter returns its field as stored
 * and each setter assigns with no checks or conversion. OrderDetailModel carries one of these as
 * its merchant. OrderItemMerchantModel has the same field names, but there businessCategory is a
 * String, so copying between the two classes needs a conversion for that one field.
 */
package com.talrotec.mall.model;

public class MerchantInfoEntity {

   /*
   Address : 地址
   BusinessCategory : 商来那个分类
   BusinessCategoryDes : 商来那个分类描述
   ContactName : 负责人
    ContactPhone : 负责人电话
    CreateTime : 创建时间
    Id : 商户ID
    LocArea : 区
    LocCity : 市
    LocProvince : 省
    MerchantDes : 商户描述
    MerchantId : 商户ID
    MerchantLogo : 商户LOGO地址
    MerchantName : 商户名称
    UpdateTime : 更新时间
    */
    private String address;
    /**
     * Typed as Object, so any value set here comes back unchanged as Object; callers must test its
     * run-time type before casting, since a wrong cast throws ClassCastException.
     */
    private Object businessCategory;
    private String businessCategoryDes;
    private String contactName;
    private String contactPhone;
    /**
     * A primitive long, so when never set it reads 0, which cannot be told apart from a real value
     * of 0; the same holds for id, merchantId and updateTime.
     */
    private long createTime;
    private String email;
    private long id;
    /**
     * The three location codes are ints that default to 0 when never set, and the class does not
     * check that area, city and province belong together.
     */
    private int locArea;
    private int locCity;
    private int locProvince;
    private String merchantDes;
    private long merchantId;
    private String merchantLogo;
    private String merchantName;
    private long updateTime;

    /**
     * Every getter returns the stored field directly, so reference fields such as address read
     * null until their setter has been called.
     */
    public String getAddress() {
        return address;
    }

    public Object getBusinessCategory() {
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
     * Accepts any object, including null, and stores the reference as given.
     */
    public void setBusinessCategory(Object businessCategory) {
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
