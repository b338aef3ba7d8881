/*
 * Holds one conversation entry for display: a name, an avatar, chat and message type codes, an
 * unread count and a list of EMMessage objects. Only getLastMessage computes anything; the other
 * members store and return fields. Java serialization of it also writes the messages list, which
 * works only if that list and each of its elements are serializable at run time.
 */
package com.talrotec.mall.model;

import com.hyphenate.chat.EMMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 消息
 */

public class MessageModel implements Serializable {

    private int chatType; // 聊天类型
    private String headUrl; // 头像
    private List<EMMessage> messages;// 消息集合
    private int msgType; // 消息类型
    private String name; // 名称
    /**
     * A boxed Long, so it may be null; unboxing it into a long then throws NullPointerException,
     * and the same holds for ringId.
     */
    private Long ownerId;
    private Long ringId;//圈子id
    private int unreadMsgCount; // 未读消息数量
    private String userId;//用户id


    public int getChatType() {
        return chatType;
    }

    public String getHeadUrl() {
        return headUrl;
    }


    /**
     * Returns null for a null or empty list; otherwise it returns the element at size minus 1,
     * e.g. index 2 of a 3-item list, so "last" means last by list order, not by any timestamp.
     */
    public EMMessage getLastMessage() {
        return messages == null || messages.size() == 0 ? null : messages.get(messages.size() - 1);
    }

    public List<EMMessage> getMessages() {
        return messages;
    }

    public int getMsgType() {
        return msgType;
    }


    public String getName() {
        return name;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Long getRingId() {
        return ringId;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setMessages(List<EMMessage> messages) {
        this.messages = messages;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRingId(Long ringId) {
        this.ringId = ringId;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
