/*
 * Holds one merchant menu entry with an id, a parent id, a layer number, a name, a count field,
 * and create and update times. ShopSortModel keeps a list of these in secondMerchantMenuList, and
 * its other fields match the ones here.
 */
package com.talrotec.mall.model;

public class ShopSortFilterModel {
    private long createTime;
    private long id;
    private int layer;
    private long merchantId;

    private String name;
    /**
     * Typed as Object, so any value can be stored and getNum returns it uncast, which means
     * callers must check its type before using it.
     */
    private Object num;
    private long parentId;
    private long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getLayer() {
        return layer;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public Object getNum() {
        return num;
    }

    public long getParentId() {
        return parentId;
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

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(Object num) {
        this.num = num;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
