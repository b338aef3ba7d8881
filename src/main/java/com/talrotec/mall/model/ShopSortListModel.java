/*
 * Wraps the merchant menu list, a list of ShopSortModel entries stored in the mechantMenuList
 * field and returned by reference.
 */
package com.talrotec.mall.model;

import java.util.List;

/**
 * 商户初步分类实体类
 */

public class ShopSortListModel {

    private List<ShopSortModel> mechantMenuList;

    public List<ShopSortModel> getMechantMenuList() {
        return mechantMenuList;
    }

    public void setMechantMenuList(List<ShopSortModel> mechantMenuList) {
        this.mechantMenuList = mechantMenuList;
    }
}
