package com.talrotec.mall.logic.http;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.model.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mallserver.MallServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {

    private MallServer server;
    private final Object[] result = new Object[1];
    private final String[] failure = new String[1];

    @Before
    public void setUp() {
        server = MallTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(HttpRequestManager.SERVER_PROPERTY);
    }

    private <T> void send(String url, JSONObject params, Class<T> cls) throws Exception {
        HttpRequestManager.sendRequest(new HttpRequestURL(url), params, new HttpRequestCallBack<T>() {
            @Override
            public void onRequestSuccess(T data, boolean isCache) {
                result[0] = data == null ? "null" : data;
            }

            @Override
            public void onRequestFailed(String errorId) {
                failure[0] = errorId;
            }
        }, cls);
        waitFor(() -> result[0] != null || failure[0] != null);
    }

    private static JSONObject login(String password) {
        JSONObject jo = new JSONObject();
        jo.put("mobile", "13800000001");
        jo.put("password", password);
        return jo;
    }

    @Test
    public void handsParsedModelToSuccess() throws Exception {
        send("http://account.shop.example/login", login("123456"), LoginModel.class);
        LoginModel model = (LoginModel) result[0];
        assertEquals(1, model.getUser().getUsrId());
        assertEquals("张三", model.getUser().getName());
        assertEquals(model.getUser().getUsrId(), server.store().sessionUser(model.getSessionKey()).getLongValue("usrId"));
    }

    @Test
    public void handsServerMessageToFailure() throws Exception {
        send("http://account.shop.example/login", login("wrong"), LoginModel.class);
        assertNull(result[0]);
        assertEquals("密码错误", failure[0]);
    }

    @Test
    public void sendsSessionKeyAndClearsItWhenServerSaysNotLoggedIn() throws Exception {
        MallApplication.getInstance().saveSessionKey("stale");
        JSONObject jo = new JSONObject();
        jo.put("oldPwd", "123456");
        jo.put("newPwd", "1234567");
        send("https://passport.mall.example/updatePwd", jo, String.class);
        assertEquals("您还没有登录，请先登录", failure[0]);
        assertEquals("", MallApplication.getInstance().getSessionKey());
    }

    @Test
    public void rewritesSchemeAndHostOnly() {
        System.setProperty(HttpRequestManager.SERVER_PROPERTY, "http://127.0.0.1:9/");
        assertEquals("http://127.0.0.1:9/coupon/receiveRedeemCoupon",
                HttpRequestManager.rewriteUrl("https://api.mall.example//coupon/receiveRedeemCoupon"));
        assertEquals("http://127.0.0.1:9/verifyCode?token=a/b",
                HttpRequestManager.rewriteUrl("http://account.shop.example/verifyCode?token=a/b"));
    }
}
