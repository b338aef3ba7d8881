/*
 * Describes one product line inside an order or cart group: product and merchant ids, name,
 * picture, quantity, two prices, two price factor strings, a type code and a selection flag. It
 * only stores values; nothing here computes a line total or links curPrice to price.
 * OrderInItemModel and OrderDetailModel hold lists of these.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

public class OrderInChildModel implements Serializable {
    private long createTime;
    /**
     * curPrice and price are separate doubles with no rule tying them, and double arithmetic
     * rounds in binary: price 0.1 times num 3 gives 0.30000000000000004, so round a line total
     * before showing it.
     */
    private double curPrice;
    private long id;
    /**
     * isSelect() and setIsSelect() map to different bean property names, select and isSelect, so a
     * mapper that works through accessors may read and write under different keys; a field-based
     * mapper uses isSelect.
     */
    private boolean isSelect; // 默认为false
    private long merchantId;
    private String name;// 商品名称
    private int num; // 商品数量
    private String orderId;// 订单id
    private String picUrl; // 商品图片url
    private double price; // 商品价格
    private String priceFactor1;
    private String priceFactor2;
    /**
     * productIdx is a long distinct from id and userId; ProductPriceModel carries the same name
     * alongside a productId.
     */
    private long productIdx;
    private int type; // 商品类型
    private long updateTime;
    private long userId;
    /**
     * An int flag rather than a boolean, and it reads 0 when never set.
     */
    private int isSpecial; // 特价商品为1


    public long getCreateTime() {
        return createTime;
    }

    public double getCurPrice() {
        return curPrice;
    }

    public long getId() {
        return id;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getOrderId() {
        return orderId;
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

    public long getProductIdx() {
        return productIdx;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurPrice(double curPrice) {
        this.curPrice = curPrice;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public void setProductIdx(long productIdx) {
        this.productIdx = productIdx;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }
}
