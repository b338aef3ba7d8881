/*
 * Sends plain HTTP GET and form-encoded POST requests with HttpURLConnection and reports each
 * outcome to a callback as a string. The public get and post start a new thread for each call, and
 * that thread runs doGet or doPost. getSync instead runs doGet on the caller's own thread, so
 * callbacks fire on whichever thread made the request. Both workers first pass the URL through
 * USDKHttpUtil.rewriteUrl and use 5-second connect and read timeouts. On HTTP 200 the whole body
 * is buffered and handed to onSuccess; any other status goes to onFailed as its number in text,
 * and an exception goes to onFailed as its message.
 */
package com.yx.common.net.impls;

import android.content.Context;

import com.yx.common.net.USDKHttpUtil;
import com.yx.common.net.interfaces.IHttpRequest;
import com.yx.common.net.interfaces.IHttpRequestCallback;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.UXHttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class IHttpRequestDefaultImpl implements IHttpRequest {

	/**
	 * Performs a GET request on the calling thread.
	 * @param context
	 * @param url
	 * @param callback
	 */
	final void doGet(Context context,final String url,final IHttpRequestCallback callback){
		// The whole request sits in one try block. Because of that, an exception thrown from
		// inside callback.onSuccess is also caught and reported a second time through onFailed.
		try {
			URL target=new URL(USDKHttpUtil.rewriteUrl(url));
			USDKCustomLog.d("http request target="+target);
			HttpURLConnection connection=(HttpURLConnection) target.openConnection();
			connection.setReadTimeout(5*1000);
			connection.setConnectTimeout(5*1000);
			connection.connect();
			int status=connection.getResponseCode();
			// Only 200 counts as success. For example, a 204 or 301 response is not read and is
			// reported as the string "204" or "301".
			if(status==HttpURLConnection.HTTP_OK){
				InputStream is=connection.getInputStream();
				ByteArrayOutputStream bas=new ByteArrayOutputStream();
				byte[] buffer=new byte[1024];
				int len;
				try{
					while((len=is.read(buffer))!=-1){
						bas.write(buffer, 0, len);
					}
				}catch(IOException e){
					// The connection is dropped before the read error is rethrown; the outer catch
					// then turns that error into an onFailed call.
					connection.disconnect();
					throw e;
				}finally{
					is.close();
				}
				bas.close();
				// The bytes are decoded with the platform default charset, not with any charset
				// the response declares.
				String result=new String(bas.toByteArray());
				USDKCustomLog.d("http result="+result);
				callback.onSuccess(result);
			}else{
				final String errorInfo=status+"";
				USDKCustomLog.d("http request fail result="+errorInfo);
				callback.onFailed(errorInfo);
			}
		} catch (Exception e) {
			// getMessage can return null, and that null is passed to onFailed as is.
			final String errorInfo=e.getMessage();
			USDKCustomLog.d("http request fail result="+errorInfo);
			callback.onFailed(errorInfo);
		}
	}
	
	/**
	 * Performs a form-encoded POST request on the calling thread.
	 * @param context
	 * @param url
	 * @param params
	 * @param callback
	 */
	final void doPost(Context context,final String url,final Map<String,Object> params,final IHttpRequestCallback callback){
		OutputStream os=null;
		try {
			URL target=new URL(USDKHttpUtil.rewriteUrl(url));
			USDKCustomLog.d("http request target="+target);
			HttpURLConnection connection=(HttpURLConnection) target.openConnection();
			connection.setRequestMethod("POST");
			connection.setReadTimeout(5*1000);
			connection.setConnectTimeout(5*1000);
			// The body is built before the headers are set so that its byte length can fill
			// Content-Length. Both that length and the bytes written later use the default
			// charset, so the two agree.
			String body=UXHttpUtil.formatKeyValue(params);
			connection.setRequestProperty("Connection", "keep-alive");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			// Asking for the output stream opens the connection, so no explicit connect() call is
			// needed here.
			os=connection.getOutputStream();
			os.write(body.getBytes());
			os.flush();
			// Reading the status code completes the request and blocks for up to the read timeout.
			int status=connection.getResponseCode();
			if(status==HttpURLConnection.HTTP_OK){
				InputStream is=connection.getInputStream();
				ByteArrayOutputStream bas=new ByteArrayOutputStream();
				byte[] buffer=new byte[1024];
				int len;
				try{
					while((len=is.read(buffer))!=-1){
						bas.write(buffer, 0, len);
					}
				}catch(IOException e){
					connection.disconnect();
					throw e;
				}finally{
					is.close();
				}
				bas.close();
				String result=new String(bas.toByteArray());
				USDKCustomLog.d("http result="+result);
				callback.onSuccess(result);
			}else{
				final String errorInfo=status+"";
				USDKCustomLog.d("http request fail result="+errorInfo);
				callback.onFailed(errorInfo);
			}
		} catch (Exception e) {
			final String errorInfo=e.getMessage();
			USDKCustomLog.d("http request fail result="+errorInfo);
			callback.onFailed(errorInfo);
		}finally{
			// The output stream is closed on every path, including failures. The input stream is
			// closed separately inside the success branch.
			if(os!=null){
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void get(final Context context,final String url,final IHttpRequestCallback callback) {
		// Each call creates a fresh thread with no pooling or limit, and returns as soon as that
		// thread has started.
		new Thread(new Runnable() {
			@Override
			public void run() {
				doGet(context,url, callback);
			}
		}).start();;
	}

	@Override
	public void post(final Context context,final String url,final Map<String,Object> params,final IHttpRequestCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				doPost(context,url, params, callback);
			}
		}).start();;
	}

	@Override
	public void getSync(Context context, String url,
			IHttpRequestCallback callback) {
		// This blocks the caller for up to the 5-second connect timeout plus the 5-second read
		// timeout before a callback fires.
		doGet(context, url, callback);
	}
}
