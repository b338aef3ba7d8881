/*
 * Groups one merchant's share of an order being confirmed: its line items in dtoList, a delivery
 * address, a remark, a freight model, usable coupons and summary values. OrderInModel holds a list
 * of these. sumPrice, picCount and isAllSelect are stored as set; nothing here derives them from
 * dtoList, so code that edits items or selections must update them as well.
 */
package com.talrotec.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes addressModel, dtoList, coupons and merchantFreight, so it works
 * only if each of those objects is serializable at run time; OrderInChildModel is.
 */
public class OrderInItemModel implements Serializable {
    private DeliveryAddressModel addressModel; // 地址
    private List<OrderInChildModel> dtoList; // 数据
    private boolean isAllSelect; // 是否全选中
    private long merchantId;
    private String merchantName;
    private int picCount;//图片数量
    private String remark;//备注
    private double sumPrice;//总价格
    private List<OrderConfirmCouponModel> coupons; // 可用优惠券
    private MerchantFreightModel merchantFreight; // 运费

    public DeliveryAddressModel getAddressModel() {
        return addressModel;
    }

    public List<OrderInChildModel> getDtoList() {
        return dtoList;
    }


    public long getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getPicCount() {
        return picCount;
    }

    public String getRemark() {
        return remark;
    }

    public double getSumPrice() {
        return sumPrice;
    }

    /**
     * As with isSelect in OrderInChildModel, isAllSelect() and setIsAllSelect() give different
     * bean property names.
     */
    public boolean isAllSelect() {
        return isAllSelect;
    }

    public void setAddressModel(DeliveryAddressModel addressModel) {
        this.addressModel = addressModel;
    }

    public void setDtoList(List<OrderInChildModel> dtoList) {
        this.dtoList = dtoList;
    }

    public void setIsAllSelect(boolean isAllSelect) {
        this.isAllSelect = isAllSelect;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSumPrice(double sumPrice) {
        this.sumPrice = sumPrice;
    }

    public List<OrderConfirmCouponModel> getCoupons() {
        return coupons;
    }

    public MerchantFreightModel getMerchantFreight() {
        return merchantFreight;
    }

    public void setCoupons(List<OrderConfirmCouponModel> coupons) {
        this.coupons = coupons;
    }

    public void setMerchantFreight(MerchantFreightModel merchantFreight) {
        this.merchantFreight = merchantFreight;
    }
}
