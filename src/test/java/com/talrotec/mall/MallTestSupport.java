package com.talrotec.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.UserInfoModel;

import org.robolectric.Robolectric;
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

    /** The shown view whose text is text, found depth first, or null. */
    public static View view(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = view(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View view(Activity activity, String text) {
        return view(activity.getWindow().getDecorView(), text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the activity to start another, and builds that one from the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
