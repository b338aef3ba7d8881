/*
 * Carries the fields of one push message as strings: an id, a page address, an object id and a
 * type, all stored unchanged by their setters, null included.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

/**
 * 推送信息相关实体类
 */
public class PushMessageModel implements Serializable {

    //返回的推送ID
    private String messageId;

    //需要跳转的H5地址
    private String messageUrl;

    /**
     * Typed as a String here, while SystemMessageModel keeps its objId as a long.
     */
    private String objId;

    //推送类型
    private String type;

    public String getMessageId() {
        return messageId;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public String getObjId() {
        return objId;
    }

    public String getType() {
        return type;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
