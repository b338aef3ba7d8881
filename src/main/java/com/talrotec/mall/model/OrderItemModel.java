package com.talrotec.mall.model;

import java.util.List;

/**
 * Pairs one order with its merchant and line items. It reuses OrderInChildModel for details but
 * uses OrderModel for order and OrderItemMerchantModel for merchant.
 */
public class OrderItemModel {
    private List<OrderInChildModel> details;
    private OrderItemMerchantModel merchant;
    private OrderModel order;

    public List<OrderInChildModel> getDetails() {
        return details;
    }

    public OrderItemMerchantModel getMerchant() {
        return merchant;
    }

    public OrderModel getOrder() {
        return order;
    }

    public void setDetails(List<OrderInChildModel> details) {
        this.details = details;
    }

    public void setMerchant(OrderItemMerchantModel merchant) {
        this.merchant = merchant;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }
}
