/*
 * Holds a token string and a verify-code flag.
 */
package com.talrotec.mall.model;

/**
 * 获取验证码提交用户登录请求获取返回的数据
 */

public class VerifyCodeTokenModel {
    /**
     * A boxed Boolean, so it is null until set, and unboxing the getter's result before then
     * throws NullPointerException.
     */
    private Boolean isVerifyCode;
    private String token;

    public Boolean getIsVerifyCode() {
        return isVerifyCode;
    }

    public String getToken() {
        return token;
    }

    public void setIsVerifyCode(Boolean isVerifyCode) {
        this.isVerifyCode = isVerifyCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
