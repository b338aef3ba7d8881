package com.talrotec.mall.logic.http;

/**
 * http 请求返回码
 */
public interface ResponseCode {
    /** 200成功 */
    int HTTP_SUCCESS = 200;
    /** 500异常 */
    int HTTP_ERROR = 500;
    /** 600未登录 */
    int HTTP_AUTH_ERROR = 600;


}
