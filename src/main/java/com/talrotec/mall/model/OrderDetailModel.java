/*
 * Bundles what one order's detail view needs: the order itself, its merchant profile, its line
 * items, the coupons and a service phone number. Each field is null until its setter is called,
 * and the lists are stored and returned by reference, not copied.
 */
package com.talrotec.mall.model;

import java.util.List;

public class OrderDetailModel {

    private List<OrderConfirmCouponModel> coupons;
    private List<OrderInChildModel> details;
    /**
     * Uses MerchantInfoEntity, whose businessCategory is an Object.
     */
    private MerchantInfoEntity merchant;
    private OrderModel order;
    private String servicePhone;

    public List<OrderConfirmCouponModel> getCoupons() {
        return coupons;
    }

    public List<OrderInChildModel> getDetails() {
        return details;
    }

    public MerchantInfoEntity getMerchant() {
        return merchant;
    }

    public OrderModel getOrder() {
        return order;
    }

    public void setCoupons(List<OrderConfirmCouponModel> coupons) {
        this.coupons = coupons;
    }

    public void setDetails(List<OrderInChildModel> details) {
        this.details = details;
    }

    public void setMerchant(MerchantInfoEntity merchant) {
        this.merchant = merchant;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }
}
