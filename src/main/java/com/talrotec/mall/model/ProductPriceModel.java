/*
 * Holds one price entry for a product: its price and oldPrice, a num count, a picture, two price
 * factor strings and several ids. Fields are stored and returned unchanged, and no link is kept
 * between price and oldPrice. It shares the id, num, picUrl, price, priceFactor1, priceFactor2 and
 * productIdx names with OrderInChildModel, but it is not Serializable.
 */
package com.talrotec.mall.model;

public class ProductPriceModel{
    private long createTime;
    private long id;
    private long merchantId;
    private int num;
    private String picUrl;
    /**
     * price and oldPrice are doubles, so a difference such as oldPrice 0.3 minus price 0.1 gives
     * 0.19999999999999998; round it before showing a saving.
     */
    private double price;
    private String priceFactor1;
    private String priceFactor2;
    /**
     * productId and productIdx are separate longs; nothing here derives one from the other.
     */
    private long productId;
    private long productIdx;
    private long updateTime;
    /**
     * oldPrice reads 0.0 when never set.
     */
    private double oldPrice; // 原价

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public int getNum() {
        return num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceFactor1() {
        return priceFactor1;
    }

    public String getPriceFactor2() {
        return priceFactor2;
    }

    public long getProductId() {
        return productId;
    }

    public long getProductIdx() {
        return productIdx;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceFactor1(String priceFactor1) {
        this.priceFactor1 = priceFactor1;
    }

    public void setPriceFactor2(String priceFactor2) {
        this.priceFactor2 = priceFactor2;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductIdx(long productIdx) {
        this.productIdx = productIdx;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }
}
