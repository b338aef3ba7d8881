// Stand-in for the upload SDK's extra form values (com.qiniu.rs.PutExtra, 6.x API); IO sends each
// entry of params with the file.
package com.qiniu.rs;

import java.util.HashMap;

public class PutExtra {
    public HashMap<String, String> params;
}
