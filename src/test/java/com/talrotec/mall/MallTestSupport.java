package com.talrotec.mall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.UserInfoModel;

import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import mallserver.MallServer;

/** Starts the backend stand-in, points the app's server setting at it, and waits for replies. */
public final class MallTestSupport {

    private MallTestSupport() {
    }

    public static MallServer startServer() {
        // the image loader is a process-wide singleton bound to the previous test's application
        ReflectionHelpers.setStaticField(ImageLoadManager.class, "instance", null);
        MallServer server = MallServer.start();
        System.setProperty(HttpRequestManager.SERVER_PROPERTY, server.url());
        return server;
    }

    /** Logs the seeded user with this mobile in on the stand-in and in the app, as the login screen does. */
    public static void login(MallServer server, String mobile) {
        JSONObject user = server.store().find("users", "usrMobile", mobile);
        MallApplication.getInstance().saveSessionKey(server.store().login(user));
        MallApplication.getInstance().saveUserInfo(user.toJavaObject(UserInfoModel.class));
    }

    /** Runs the main looper at least once and until the condition holds (Volley delivers on the main thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (!condition.call());
    }
}
