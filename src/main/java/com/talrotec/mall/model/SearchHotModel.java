/*
 * Wraps one hot-word search response: a count, a facet count string and the list of rows, with
 * each getter returning the stored value unchanged.
 */
package com.talrotec.mall.model;

import java.util.List;

/**
 * 获取搜索商户或商品热词实体类
 */

public class SearchHotModel {

    private int count;
    private String facetCount;
    /**
     * Stays null until setRows is called, and getRows hands back this same list, not a copy.
     */
    private List<SearchHotItemModel> rows;


    public int getCount() {
        return count;
    }

    public String getFacetCount() {
        return facetCount;
    }

    public List<SearchHotItemModel> getRows() {
        return rows;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFacetCount(String facetCount) {
        this.facetCount = facetCount;
    }

    public void setRows(List<SearchHotItemModel> rows) {
        this.rows = rows;
    }
}
