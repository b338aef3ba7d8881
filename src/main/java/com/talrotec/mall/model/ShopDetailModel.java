/*
 * Collects what one merchant page shows: the merchant record, its banners, coupons and suggested
 * products, plus a user record and the isCollent flag. Each part has its own setter, and no part
 * is derived from another.
 */
package com.talrotec.mall.model;

import java.util.List;

/**
 * 查询商户详情实体类
 */

public class ShopDetailModel {


    private List<ShopBannerModel> merchantBannerList;
    private List<CouponModel> merchantCouponList;
    private ShopModel merchantInfo;
    private List<GoodsModel> merchantSuggestProductList;
    /**
     * A primitive boolean, so it reads false until set. It is read through isCollent() and written
     * through setIsCollent.
     */
    private boolean isCollent;
    /**
     * Starts null, and the getter returns whatever UserInfoModel reference was last stored.
     */
    private UserInfoModel userInfo;

    public List<ShopBannerModel> getMerchantBannerList() {
        return merchantBannerList;
    }

    public List<CouponModel> getMerchantCouponList() {
        return merchantCouponList;
    }

    public ShopModel getMerchantInfo() {
        return merchantInfo;
    }

    public List<GoodsModel> getMerchantSuggestProductList() {
        return merchantSuggestProductList;
    }

    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    public boolean isCollent() {
        return isCollent;
    }

    public void setIsCollent(boolean isCollent) {
        this.isCollent = isCollent;
    }

    public void setMerchantBannerList(List<ShopBannerModel> merchantBannerList) {
        this.merchantBannerList = merchantBannerList;
    }

    public void setMerchantCouponList(List<CouponModel> merchantCouponList) {
        this.merchantCouponList = merchantCouponList;
    }

    public void setMerchantInfo(ShopModel merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public void setMerchantSuggestProductList(List<GoodsModel> merchantSuggestProductList) {
        this.merchantSuggestProductList = merchantSuggestProductList;
    }

    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }
}
