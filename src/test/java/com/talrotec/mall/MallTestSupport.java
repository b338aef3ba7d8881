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
import com.hyphenate.chat.EMClient;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import mallserver.MallServer;

/**
 * Starts the backend stand-in, points the app's server setting at it, and waits for replies. Test classes
 * extend it: each test gets a new stand-in, logged in as the given user where the class names one.
 */
public class MallTestSupport {

    protected MallServer server;
    private final String loginMobile;

    protected MallTestSupport() {
        this(null);
    }

    protected MallTestSupport(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    @Before
    public void startServerAndLogIn() {
        server = startServer();
        if (loginMobile != null) {
            login(server, loginMobile);
        }
    }

    @After
    public void stopServer() {
        server.stop();
        EMClient.getInstance().resetForTest();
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

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of all TextViews under the view, shown or not, each followed by a space. */
    public static String joinedTexts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(joinedTexts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(View view) throws Exception {
        view.performClick();
        waitFor(() -> true);
    }

    public static void click(Activity activity, int id) throws Exception {
        click(activity.findViewById(id));
    }

    public static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity to start another, and builds that one from the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
