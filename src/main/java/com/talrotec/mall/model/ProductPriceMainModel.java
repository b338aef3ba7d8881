/*
 * Wraps a single ProductPriceModel under the productPrice field, which is null until set.
 */
package com.talrotec.mall.model;

public class ProductPriceMainModel {
    private ProductPriceModel productPrice;

    public ProductPriceModel getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(ProductPriceModel productPrice) {
        this.productPrice = productPrice;
    }
}
