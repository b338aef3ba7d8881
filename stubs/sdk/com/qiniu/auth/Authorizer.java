// Stand-in for the upload SDK's credentials (com.qiniu.auth.Authorizer, 6.x API): holds the upload
// token that IO sends with the file.
package com.qiniu.auth;

public class Authorizer {
    private String uploadToken;

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public String getUploadToken() {
        return uploadToken;
    }
}
