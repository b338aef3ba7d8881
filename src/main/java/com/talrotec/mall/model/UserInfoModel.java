/*
 * Holds one user's record: ids, account, name, phone numbers, a head picture address and a status
 * code. It implements Serializable, and ShopDetailModel carries one as its userInfo.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

/**
 * 用户实体
 */

public class UserInfoModel implements Serializable {

    private long groupId;
    private String headPicUrl;
    private String name;
    /**
     * phone and usrMobile are two separate string fields, and nothing here keeps them equal or
     * picks one over the other.
     */
    private String phone;
    /**
     * An int code that starts at 0, and this class assigns no meaning to any value.
     */
    private int status;
    private String usrAccount;
    /**
     * usrId and groupId are longs, set separately from each other.
     */
    private long usrId;
    private String usrMobile;

    public long getGroupId() {
        return groupId;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getUsrAccount() {
        return usrAccount;
    }

    public long getUsrId() {
        return usrId;
    }

    public String getUsrMobile() {
        return usrMobile;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsrAccount(String usrAccount) {
        this.usrAccount = usrAccount;
    }

    public void setUsrId(long usrId) {
        this.usrId = usrId;
    }

    public void setUsrMobile(String usrMobile) {
        this.usrMobile = usrMobile;
    }
}
