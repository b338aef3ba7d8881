/*
 * Pairs an error id with its message text for one server error; HttpBaseResponse keeps a list of
 * these.
 */
package com.talrotec.mall.logic.http;

/**
 * 服务器端返回错误信息
 *
 */
public class HttpErrorMessage
{
    private String id;
    
    private String message;
    
    public String getId()
    {
        return id;
    }
    
    public String getMessage()
    {
        return message;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    public void setMessage(String message)
    {
        this.message = message;
    }
}
