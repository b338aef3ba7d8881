/*
 * Holds one province record as a pinyin string, an int id and a name, each read and written
 * through its own getter and setter with no checks.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

public class ProvinceModel implements Serializable {

    private String pinYin;

    /**
     * An int, so it reads 0 until setProvinceId is called.
     */
    private int provinceId;


    private String provinceName;

    public String getPinYin() {
        return pinYin;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
