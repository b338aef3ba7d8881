/*
 * Bundles one bill's detail with the orders behind it and the paging data for that order list, as
 * three references that the setters store as given.
 */
package com.talrotec.mall.model;

import java.util.List;

/**
 * 获取商家账单明细实体类
 */

public class ShopBillDetailModel {

    private BillDetailModel detail;
    private List<OrderModel> orderList;
    /**
     * Describes the page that orderList holds, but the two are set separately and never checked
     * against each other.
     */
    private PageModel orderPage;

    public BillDetailModel getDetail() {
        return detail;
    }

    public List<OrderModel> getOrderList() {
        return orderList;
    }

    public PageModel getOrderPage() {
        return orderPage;
    }

    public void setDetail(BillDetailModel detail) {
        this.detail = detail;
    }

    public void setOrderList(List<OrderModel> orderList) {
        this.orderList = orderList;
    }

    public void setOrderPage(PageModel orderPage) {
        this.orderPage = orderPage;
    }
}
