package com.talrotec.mall.logic.http;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.MallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest extends MallTestSupport {

    @Test
    public void sendsSessionKeyAndClearsItWhenServerSaysNotLoggedIn() throws Exception {
        final String[] failure = new String[1];
        MallApplication.getInstance().saveSessionKey("stale");
        JSONObject jo = new JSONObject();
        jo.put("oldPwd", "123456");
        jo.put("newPwd", "1234567");
        HttpRequestManager.sendRequest(new HttpRequestURL("https://passport.mall.example/updatePwd"), jo,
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
        assertEquals("您还没有登录，请先登录", failure[0]);
        assertEquals("", MallApplication.getInstance().getSessionKey());
    }
}
