// Stand-in for the upload SDK's form upload (com.qiniu.io.IO, 6.x API). It sends the file with a
// plain HTTP POST to <origin>/upload?token=<token>&key=<key>&<each PutExtra param>, the body being
// the file's bytes (application/octet-stream). The origin is the app's server setting (the system
// property mall.server), which runs and tests point at the backend stand-in. A 200 reply calls onSuccess with
// the reply body, any other reply or an I/O error onFailure; callbacks run on the main looper.
package com.qiniu.io;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.auth.Authorizer;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.CallRet;
import com.qiniu.rs.PutExtra;
import com.qiniu.rs.UploadCallRet;
import com.qiniu.rs.UploadTaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends the file's raw bytes as the request body, with the token, key and extra params in the
 * query string. The SDK's form upload differs: it posts a multipart form that carries the token,
 * key and file as fields.
 */
public class IO {
    private static final String UPLOAD_ORIGIN = "http://up.qiniu.example";

    public static UploadTaskExecutor putFile(final Context context, final Authorizer auth,
            final String key, final Uri uri, final PutExtra extra, final CallBack callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final UploadTaskExecutor[] task = new UploadTaskExecutor[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                CallRet ret;
                try {
                    ret = upload(context, auth, key, uri, extra, callback, main, task[0]);
                } catch (IOException e) {
                    ret = new CallRet(0, String.valueOf(e));
                }
                final CallRet result = ret;
                post(main, task[0], new Runnable() {
                    @Override
                    public void run() {
                        if (result instanceof UploadCallRet) {
                            callback.onSuccess((UploadCallRet) result);
                        } else {
                            callback.onFailure(result);
                        }
                    }
                });
            }
        });
        task[0] = new UploadTaskExecutor(thread);
        thread.start();
        return task[0];
    }

    private static CallRet upload(Context context, Authorizer auth, String key, Uri uri,
            PutExtra extra, final CallBack callback, Handler main, UploadTaskExecutor task)
            throws IOException {
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        final byte[] data = readAll(in);
        // This stub reads its host from a system property, unlike the SDK, which posts to the
        // service's own upload host.
        StringBuilder url = new StringBuilder(System.getProperty("mall.server", UPLOAD_ORIGIN)).append("/upload?token=")
                .append(encode(auth.getUploadToken())).append("&key=").append(encode(key));
        if (extra != null && extra.params != null) {
            for (Map.Entry<String, String> param : extra.params.entrySet()) {
                url.append('&').append(encode(param.getKey())).append('=').append(encode(param.getValue()));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            for (int off = 0; off < data.length && !task.isCancelled(); off += 8192) {
                final int end = Math.min(off + 8192, data.length);
                out.write(data, off, end - off);
                post(main, task, new Runnable() {
                    @Override
                    public void run() {
                        callback.onProcess(end, data.length);
                    }
                });
            }
            out.close();
            int code = conn.getResponseCode();
            InputStream reply = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String body = reply == null ? "" : new String(readAll(reply), "UTF-8");
            return code == 200 ? new UploadCallRet(code, body) : new CallRet(code, body);
        } finally {
            conn.disconnect();
        }
    }

    private static void post(Handler main, final UploadTaskExecutor task, final Runnable call) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!task.isCancelled()) {
                    call.run();
                }
            }
        });
    }

    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
