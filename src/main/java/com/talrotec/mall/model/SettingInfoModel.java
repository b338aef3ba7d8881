package com.talrotec.mall.model;

/**
 * 系统相关设置实体
 */

public class SettingInfoModel {
    private String aboutwe;
    /**
     * Kept as a String, so any comparison of versions is left to the caller, because this class
     * does not parse it.
     */
    private String clientVersion;
    private String copyright;
    private String downloadUrl;
    private String tel;

    public String getAboutwe() {
        return aboutwe;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTel() {
        return tel;
    }

    public void setAboutwe(String aboutwe) {
        this.aboutwe = aboutwe;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
