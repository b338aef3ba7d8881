// Stand-in for the upload SDK's success result (com.qiniu.rs.UploadCallRet, 6.x API).
package com.qiniu.rs;

public class UploadCallRet extends CallRet {

    public UploadCallRet(int statusCode, String response) {
        super(statusCode, response);
    }
}
