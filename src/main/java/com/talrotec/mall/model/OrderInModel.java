/*
 * Wraps the per-merchant groups of one order in a single list, which is null until setList is
 * called.
 */
package com.talrotec.mall.model;

import java.io.Serializable;
import java.util.List;

// 订单
public class OrderInModel implements Serializable {

    private List<OrderInItemModel> list;

    public List<OrderInItemModel> getList() {
        return list;
    }

    public void setList(List<OrderInItemModel> list) {
        this.list = list;
    }
}
