/*
 * Holds one page of search results with its paging figures (page number, page size, total count
 * and total pages), plus a facet count string and the row list.
 */
package com.talrotec.mall.model;

import java.util.List;

/**
 * 搜索结果分页数据
 */

public class SearchResultModel {

    private String facetCount;
    /**
     * Each paging number is stored exactly as set and none is derived here, so totalPage is not
     * recomputed from totalCounts and pageSize.
     */
    private int pageNo;
    private int pageSize;
    /**
     * getRows returns this same list reference, so a caller that changes it changes the model.
     */
    private List<SearchResultItemModel> rows;
    private int totalCounts;
    private int totalPage;

    public String getFacetCount() {
        return facetCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<SearchResultItemModel> getRows() {
        return rows;
    }

    public int getTotalCounts() {
        return totalCounts;
    }

    public int getTotalPage() {
        return totalPage;
    }


    public void setFacetCount(String facetCount) {
        this.facetCount = facetCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<SearchResultItemModel> rows) {
        this.rows = rows;
    }

    public void setTotalCounts(int totalCounts) {
        this.totalCounts = totalCounts;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
