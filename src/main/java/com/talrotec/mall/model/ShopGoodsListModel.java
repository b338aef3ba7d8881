/*
 * Holds one page of a merchant's products as the product list plus the PageModel describing that
 * page, each stored and returned by reference.
 */
package com.talrotec.mall.model;

import java.util.List;

/**
 * 商家商品列表实体类
 */

public class ShopGoodsListModel {

    private PageModel page;
    private List<GoodsModel> productList;

    public PageModel getPage() {
        return page;
    }

    public List<GoodsModel> getProductList() {
        return productList;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public void setProductList(List<GoodsModel> productList) {
        this.productList = productList;
    }
}
