/*
 * Describes one system message through a title, content, an image address, a page address, two int
 * flags and an object id.
 */
package com.talrotec.mall.model;

/**
 * 系统消息实体类
 */

public class SystemMessageModel {

    private String content;
    private String h5Url;
    private String imgUrl;
    /**
     * isH5 and isRead are ints, not booleans. They start at 0, and this class gives no meaning to
     * any value.
     */
    private int isH5;
    private int isRead;
    /**
     * A long here, while PushMessageModel keeps its objId as a String.
     */
    private long objId;
    private String title;

    public String getContent() {
        return content;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsH5() {
        return isH5;
    }

    public int getIsRead() {
        return isRead;
    }

    public long getObjId() {
        return objId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsH5(int isH5) {
        this.isH5 = isH5;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
