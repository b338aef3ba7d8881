package com.talrotec.mall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrotec.mall.logic.http.HttpRequestManager;

import java.util.concurrent.Callable;

import mallserver.MallServer;

/** Starts the backend stand-in, points the app's server setting at it, and waits for replies. */
public final class MallTestSupport {

    private MallTestSupport() {
    }

    public static MallServer startServer() {
        MallServer server = MallServer.start();
        System.setProperty(HttpRequestManager.SERVER_PROPERTY, server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (Volley delivers on the main thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
