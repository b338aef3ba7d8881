/*
 * Wraps a list of PayTypeModel entries; the list is null until setList stores one.
 */
package com.talrotec.mall.model;

import java.util.List;

public class PayTypeListModel {

    private List<PayTypeModel> list;

    public List<PayTypeModel> getList() {
        return list;
    }

    public void setList(List<PayTypeModel> list) {
        this.list = list;
    }
}
