// Stand-in for the upload SDK's result (com.qiniu.rs.CallRet, 6.x API): the HTTP status (0 when the
// request did not complete) and the reply body or error text.
package com.qiniu.rs;

public class CallRet {
    public final int statusCode;
    public final String response;

    public CallRet(int statusCode, String response) {
        this.statusCode = statusCode;
        this.response = response;
    }
}
