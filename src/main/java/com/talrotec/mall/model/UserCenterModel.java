/*
 * Gathers the figures of a user center screen: the user's name, phone, head picture address and
 * invite code, counts of collected merchants and products, and the counts needPayNum,
 * needDeliverNum, needConfirmeNum and haveDeliveredNum. Every count is an int starting at 0, and
 * nothing here adds them up or checks that they are non-negative.
 */
package com.talrotec.mall.model;

/**
 * 用户中心的实体
 */

public class UserCenterModel {

    /**
     * Each count is stored as given, so a negative or stale value passes through unchanged.
     */
    private int collectMerchantNum;
    private int collectProductNum;
    private int haveDeliveredNum;
    /**
     * headPicUrl and phone also appear in UserInfoModel, but the two classes are not linked here.
     */
    private String headPicUrl;
    private String inviteCode;
    private String name;
    /**
     * needConfirmeNum, needDeliverNum, needPayNum and haveDeliveredNum are independent fields, and
     * setting one does not change another.
     */
    private int needConfirmeNum;
    private int needDeliverNum;
    private int needPayNum;
    private String phone;

    public int getCollectMerchantNum() {
        return collectMerchantNum;
    }

    public int getCollectProductNum() {
        return collectProductNum;
    }

    public int getHaveDeliveredNum() {
        return haveDeliveredNum;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getName() {
        return name;
    }

    public int getNeedConfirmeNum() {
        return needConfirmeNum;
    }

    public int getNeedDeliverNum() {
        return needDeliverNum;
    }

    public int getNeedPayNum() {
        return needPayNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setCollectMerchantNum(int collectMerchantNum) {
        this.collectMerchantNum = collectMerchantNum;
    }

    public void setCollectProductNum(int collectProductNum) {
        this.collectProductNum = collectProductNum;
    }

    public void setHaveDeliveredNum(int haveDeliveredNum) {
        this.haveDeliveredNum = haveDeliveredNum;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedConfirmeNum(int needConfirmeNum) {
        this.needConfirmeNum = needConfirmeNum;
    }

    public void setNeedDeliverNum(int needDeliverNum) {
        this.needDeliverNum = needDeliverNum;
    }

    public void setNeedPayNum(int needPayNum) {
        this.needPayNum = needPayNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
