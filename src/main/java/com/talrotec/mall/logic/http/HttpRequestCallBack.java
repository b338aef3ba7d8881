/*
 * Delivers a request's typed result, with a flag for cached answers, or an error id on failure.
 */
package com.talrotec.mall.logic.http;

/**
 * Http请求结果回调接口
 *
 */
public interface HttpRequestCallBack<T>
{
    public void onRequestSuccess(T result, boolean isCache);
    
    public void onRequestFailed(String errorId);
}
