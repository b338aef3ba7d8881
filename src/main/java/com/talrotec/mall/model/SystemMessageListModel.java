/*
 * Holds one page of system messages as the message list plus the PageModel for it.
 */
package com.talrotec.mall.model;

import java.util.List;

/**
 * 系统消息请求列表数据实体类
 */

public class SystemMessageListModel {

    private List<SystemMessageModel> messageBoxList;
    private PageModel page;

    public List<SystemMessageModel> getMessageBoxList() {
        return messageBoxList;
    }

    public PageModel getPage() {
        return page;
    }

    /**
     * Named setMessageList, but it stores into messageBoxList, the field that getMessageBoxList
     * returns.
     */
    public void setMessageList(List<SystemMessageModel> messageBoxList) {
        this.messageBoxList = messageBoxList;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }
}
