// Stand-in for the upload SDK's resumable upload (com.qiniu.resumableio.ResumableIO, 6.x API): the
// stand-in sends the whole file in one request through IO, so the list of done blocks is not used.
package com.qiniu.resumableio;

import android.content.Context;
import android.net.Uri;

import com.qiniu.auth.Authorizer;
import com.qiniu.io.IO;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.PutExtra;
import com.qiniu.rs.UploadTaskExecutor;

import java.util.List;

public class ResumableIO {

    public static UploadTaskExecutor putFile(Context context, Authorizer auth, String key, Uri uri,
            PutExtra extra, List<SliceUploadTask.Block> blocks, CallBack callback) {
        return IO.putFile(context, auth, key, uri, extra, callback);
    }
}
