/*
 * Holds one server reply: a status code, a list of error messages, a data part, and an app version
 * object. It carries no logic of its own, and each field is read or set through its own getter and
 * setter.
 */
package com.talrotec.mall.logic.http;

import com.talrotec.mall.model.AppVersion;

import java.util.List;

/**
 * Http服务器返回结果对象
 * 
 *
 */
public class HttpBaseResponse
{
    /**
     * The code is stored as received; nothing here interprets its value.
     */
    private int code;
    private List<HttpErrorMessage> messages;
    /**
     * The data part holds the untyped response object and a time value; see HttpResponseData.
     */
    private HttpResponseData data;
    private AppVersion version;
    
    public int getCode()
    {
        return code;
    }
    
    public HttpResponseData getData()
    {
        return data;
    }
    
    public List<HttpErrorMessage> getMessages()
    {
        return messages;
    }
    
    public AppVersion getVersion()
    {
    	return version;
    }
    
    public void setCode(int code)
    {
        this.code = code;
    }
    
    public void setData(HttpResponseData data)
    {
        this.data = data;
    }
    
    public void setMessages(List<HttpErrorMessage> messages)
    {
        this.messages = messages;
    }
    
    public void setVersion(AppVersion version)
    {
    	this.version = version;
    }
}
