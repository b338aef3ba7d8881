/*
 * Holds one long transId, read and written through a getter and a setter.
 */
package com.talrotec.mall.model;

public class TransModel {
    private long transId;

    public long getTransId() {
        return transId;
    }

    public void setTransId(long transId) {
        this.transId = transId;
    }
}
