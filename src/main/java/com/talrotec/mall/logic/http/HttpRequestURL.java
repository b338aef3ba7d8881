/*
 * Describes one request: a URL, an integer HTTP method code, a timeout, and whether a cached
 * answer may be used. The shorter constructors all chain to the four-argument one and fill in
 * defaults: method 0, timeout 15 * 1000 = 15000, and fromCache false. For example, new
 * HttpRequestURL(url, 1, true) ends as method 1, timeout 15000, cache allowed.
 */
package com.talrotec.mall.logic.http;

public class HttpRequestURL
{
    private String url;

    private int httpMethod;
    
    /**
     * The timeout has no getter; in this class it is read only by toString.
     */
    private int timeout;
    
    private boolean fromCache = false;
    
    public HttpRequestURL(String url)
    {
        this(url, 0, 15 * 1000);
    }
    
    public HttpRequestURL(String url, int httpMethod)
    {
        this(url, httpMethod, 15 * 1000);
    }
    
    public HttpRequestURL(String url, int httpMethod, int timeout)
    {
        this(url, httpMethod, timeout, false);
    }
    
    public HttpRequestURL(String url, int httpMethod, int timeout, boolean fromCache)
    {
        this.url = url;
        this.httpMethod = httpMethod;
        this.timeout = timeout;
        this.fromCache = fromCache;
    }
    
    public HttpRequestURL(String url, int httpMethod, boolean fromCache)
    {
        this(url, httpMethod, 15 * 1000, fromCache);
    }
    
    /**
     * Returns the flag fixed at construction; there is no setter, so it cannot change later.
     */
    public boolean canFromCache() {
        return fromCache;
    }
    
    public int getHttpMethod()
    {
        return httpMethod;
    }
    
    public String getUrl()
    {
        return url;
    }
    
    @Override
    public String toString()
    {
        // The text lists url, method and timeout but leaves out the cache flag.
        StringBuffer sb = new StringBuffer();
        sb.append("mRelativePath:" + this.url);
        sb.append(",mHttpMethod:" + httpMethod);
        sb.append(",mTimeout:" + timeout);
        return sb.toString();
    }
}
