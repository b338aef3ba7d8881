/*
 * Holds one merchant menu entry together with its child entries. It has the same fields as
 * ShopSortFilterModel plus secondMerchantMenuList, so with these two types a menu is at most two
 * levels deep: a ShopSortModel holding ShopSortFilterModel items, which have no child list of
 * their own.
 */
package com.talrotec.mall.model;

import java.util.List;

public class ShopSortModel {
    private long createTime;

    private long id;
    private int layer;
    private long merchantId;
    private String name;
    /**
     * Typed as Object, like num in ShopSortFilterModel, so any value type passes through
     * unchanged.
     */
    private Object num;
    /**
     * parentId is a plain long, and nothing here checks that it matches the id of an enclosing
     * entry or that layer agrees with the nesting.
     */
    private long parentId;
    /**
     * Null until set, and the getter returns the same list, so adding to it changes this entry's
     * children.
     */
    private List<ShopSortFilterModel> secondMerchantMenuList;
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

    public List<ShopSortFilterModel> getSecondMerchantMenuList() {
        return secondMerchantMenuList;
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

    public void setSecondMerchantMenuList(List<ShopSortFilterModel> secondMerchantMenuList) {
        this.secondMerchantMenuList = secondMerchantMenuList;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
