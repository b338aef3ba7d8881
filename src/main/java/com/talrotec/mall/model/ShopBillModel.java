/*
 * Pairs a bill detail with the merchant it belongs to, as two references that start null and are
 * stored as given by their setters.
 */
package com.talrotec.mall.model;

/**
 * 获取商家账单的实体类
 */

public class ShopBillModel {

    private BillDetailModel detail;
    private ShopModel merchant;

    public BillDetailModel getDetail() {
        return detail;
    }

    public ShopModel getMerchant() {
        return merchant;
    }

    public void setDetail(BillDetailModel detail) {
        this.detail = detail;
    }

    public void setMerchant(ShopModel merchant) {
        this.merchant = merchant;
    }
}
