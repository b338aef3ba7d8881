/*
 * Checks how HttpRequestManager turns bad replies into failures on its callback. A not-logged-in
 * answer is reported with its message and also resets the stored session key to "". A 200 reply
 * with no body is reported as the not_connect_to_server string rather than raising. failureOf
 * bridges the asynchronous callback to the test: it stores the error id and polls with waitFor
 * until one arrives.
 */
package com.talrotec.mall.logic.http;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest extends MallTestSupport {

    /** Sends the request and waits for the failure that its callback reports. */
    private static String failureOf(String url, JSONObject body) throws Exception {
        // A one-element array because the anonymous callback may only capture effectively final
        // locals, yet must hand a value back.
        final String[] failure = new String[1];
        HttpRequestManager.sendRequest(new HttpRequestURL(url), body,
                new HttpRequestCallBack<String>() {
                    @Override
                    public void onRequestSuccess(String data, boolean isCache) {
                    }

                    @Override
                    public void onRequestFailed(String errorId) {
                        failure[0] = errorId;
                    }
                }, String.class);
        waitFor(() -> failure[0] != null);
        return failure[0];
    }

    @Test
    public void sendsSessionKeyAndClearsItWhenServerSaysNotLoggedIn() throws Exception {
        // The stale key is sent with the password change. The reply must produce the not-logged-in
        // message and leave the session key empty.
        MallApplication.getInstance().saveSessionKey("stale");
        JSONObject jo = new JSONObject();
        jo.put("oldPwd", "123456");
        jo.put("newPwd", "1234567");
        assertEquals("您还没有登录，请先登录", failureOf("https://passport.mall.example/updatePwd", jo));
        assertEquals("", MallApplication.getInstance().getSessionKey());
    }

    @Test
    public void anEmptyReplyFailsTheRequestInsteadOfCrashing() throws Exception {
        // Port 0 lets the system choose a free port. A length of -1 in sendResponseHeaders means a
        // response with no body, so the manager gets status 200 and nothing to parse.
        // SERVER_PROPERTY points the manager at this server.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        System.setProperty(HttpRequestManager.SERVER_PROPERTY, "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            assertEquals(MallApplication.getInstance().getString(R.string.not_connect_to_server),
                    failureOf(UrlConfig.GET_TOKEN, new JSONObject()));
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            empty.stop(0);
        }
    }
}
