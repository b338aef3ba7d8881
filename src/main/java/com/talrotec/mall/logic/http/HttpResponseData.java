/*
 * Carries the data part of a server reply: the response as an untyped Object that readers must
 * cast, plus a long time value set by whoever fills it.
 */
package com.talrotec.mall.logic.http;

/**
 * 请求返回数据
 * 
 *
 */
public class HttpResponseData
{
    private long time;
    private Object response;
    
    public Object getResponse()
    {
        return response;
    }
    
    public long getTime()
    {
        return time;
    }
    
    public void setResponse(Object response)
    {
        this.response = response;
    }
    
    public void setTime(long time)
    {
        this.time = time;
    }
}
