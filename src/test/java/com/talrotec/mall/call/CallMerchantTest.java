/*
 * Drives the goods-detail call button end to end against a call server installed on the test
 * server inherited from MallTestSupport. Each SDK test logs in, waits for the mall to mark the SDK
 * valid, starts the SDK's services by hand, opens goods 101 and taps call. It then builds the SDK
 * call screen from the intent that the tap started. Call records and reports are read back from
 * the call server as fastjson objects, with the last row of each list taken as the current call.
 * The dialler test instead makes the token request fail, so the tap falls back to a dial intent.
 */
package com.talrotec.mall.call;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.goods.GoodsDetailsActivity;
import com.yx.activity.USDKOutCallActivity;
import com.yx.network.tcp.USDKTcpManager;
import com.yx.service.USDKConnectionService;
import com.yx.service.USDKCoreService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import callserver.CallServer;

/** Calling the merchant from the goods-detail screen: through the call SDK, or the system dialler. */
@RunWith(RobolectricTestRunner.class)
public class CallMerchantTest extends MallTestSupport {
    /**
     * Logs in to both the mall and the SDK, and must show up as the caller of every SDK call.
     */
    private static final String MOBILE = "13800000001";
    /** The phone of goods 101's merchant (catalog.json). */
    private static final String MERCHANT_PHONE = "02584001001";

    /**
     * cs() holds lines, calls and online users, and reports() holds the uploaded call reports; the
     * field is set fresh in setUp.
     */
    private CallServer calls;
    private Application app;

    @Before
    public void setUp() {
        // install must come before get, which returns the call server bound to this test's server.
        CallServer.install(server);
        calls = CallServer.get();
        app = RuntimeEnvironment.getApplication();
        // the SDK keeps its files on the SD card, and tells Wi-Fi by the network's type name, which Robolectric lacks
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setField(((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo(), "mTypeName", "WIFI");
    }

    @After
    public void tearDown() {
        // The TCP manager is a process-wide singleton, so its link is dropped after each test or
        // the next test would start already connected.
        USDKTcpManager.getInstance().TcpDisconnected(app);
    }

    @Test
    public void callsTheMerchantThroughTheSdkAndHangingUpEndsAndReportsTheCall() throws Exception {
        loginWithSdk();
        startSdkServices();
        // Dialling waits until the SDK user is online, so the call goes straight out rather than
        // queuing as in the busy test.
        waitFor(() -> calls.cs().online(MOBILE));

        USDKOutCallActivity screen = tapCall(openGoods());
        // A timer text such as 00:03 matches, meaning the call was answered and is in its first
        // ten seconds; the connecting text does not match.
        waitFor(() -> state(screen).matches("00:0\\d"));
        // The checks after hang-up read this same object again, expecting the call server to
        // update it in place.
        JSONObject call = last(calls.cs().calls());
        assertEquals(MOBILE, call.getString("caller"));
        assertEquals("answered", call.getString("state"));

        screen.findViewById(R.id.uxin_call_sdk_layout_incall_hangup).performClick();
        waitFor(() -> reported(call));
        assertEquals("ended", call.getString("state"));
        assertEquals("caller", call.getString("endedBy"));
        // The report's hangup reason is 30 when the caller hangs up here, and 31 when the merchant
        // hangs up in the next test.
        assertEquals(30, last(calls.reports()).getJSONObject("hangupinfo").getIntValue("hangup_reason"));
        assertEquals("自己挂断", state(screen));
        assertClosed(screen);
    }

    @Test
    public void theMerchantHangingUpEndsTheCall() throws Exception {
        loginWithSdk();
        startSdkServices();
        waitFor(() -> calls.cs().online(MOBILE));
        USDKOutCallActivity screen = tapCall(openGoods());
        waitFor(() -> state(screen).matches("00:0\\d"));
        JSONObject call = last(calls.cs().calls());

        calls.cs().hangUp(MERCHANT_PHONE);
        waitFor(() -> reported(call));
        assertEquals("callee", call.getString("endedBy"));
        assertEquals(31, last(calls.reports()).getJSONObject("hangupinfo").getIntValue("hangup_reason"));
        assertEquals("正常挂断", state(screen));
        assertClosed(screen);
    }

    @Test
    public void aCallTappedBeforeTheLinkIsUpGoesOutOnceItLogsInAndABusyMerchantEndsIt() throws Exception {
        // Marks the merchant's line busy before anything dials; the finally block clears it with
        // null so later tests get a normal line.
        calls.cs().line(MERCHANT_PHONE, "busy");
        try {
            loginWithSdk();
            USDKOutCallActivity screen = tapCall(openGoods());
            // No SDK service runs yet, so the screen stays in its connecting state until
            // startSdkServices brings the link up.
            assertEquals("正在接通...", state(screen));

            startSdkServices();
            waitFor(() -> "对方正忙".equals(state(screen)));
            JSONObject call = last(calls.cs().calls());
            assertEquals(MERCHANT_PHONE, call.getString("callee"));
            assertEquals("busy", call.getString("state"));
            assertClosed(screen);
        } finally {
            calls.cs().line(MERCHANT_PHONE, null);
        }
    }

    @Test
    public void withTheSdkNotReadyTheSystemDiallerCallsTheMerchant() throws Exception {
        // the call platform is down: the mall backend hands out no token
        server.route("youxin/getToken", call -> {
            // Every token request fails, so isUxIsValid stays false and the tap below cannot use
            // the SDK.
            throw call.fail("通话服务不可用");
        });
        MallTestSupport.login(server, MOBILE);

        GoodsDetailsActivity goods = openGoods();
        goods.findViewById(R.id.menu_call).performClick();

        assertFalse(MallApplication.getInstance().isUxIsValid());
        // Robolectric records started intents rather than launching them; the fallback must be a
        // dial intent whose data is tel: plus the merchant's number.
        Intent started = shadowOf(goods).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:" + MERCHANT_PHONE, started.getDataString());
    }

    private void loginWithSdk() throws Exception {
        MallTestSupport.login(server, MOBILE);
        // Login leads the app to fetch the SDK token, and the tests wait for the resulting valid
        // flag before tapping call.
        waitFor(() -> MallApplication.getInstance().isUxIsValid());
    }

    /** Taps the merchant's phone button: the SDK's call screen opens on the merchant's number. */
    private static USDKOutCallActivity tapCall(GoodsDetailsActivity goods) {
        goods.findViewById(R.id.menu_call).performClick();
        Intent started = shadowOf(goods).getNextStartedActivity();
        assertEquals(USDKOutCallActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric never launches the recorded intent, so it is built into an activity here;
        // the name field must already show the merchant's number taken from the goods details.
        USDKOutCallActivity screen = Robolectric.buildActivity(USDKOutCallActivity.class, started).setup().get();
        assertEquals(MERCHANT_PHONE, text(screen, R.id.uxin_call_sdk_tv_incall_name));
        return screen;
    }

    /** True once the stand-in has the call's quality report. */
    private boolean reported(JSONObject call) {
        List<JSONObject> reports = calls.reports();
        // Matching by callid ties the newest report to this call; the isEmpty check keeps last
        // from indexing position -1.
        return !reports.isEmpty() && call.getString("callid").equals(last(reports).getString("callid"));
    }

    /** The screen closes a second after the call ends. */
    private static void assertClosed(USDKOutCallActivity screen) {
        // Advances the main looper's clock by one second so the delayed finish runs before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    private static String state(USDKOutCallActivity screen) {
        return text(screen, R.id.uxin_call_sdk_tv_incall_time_state);
    }

    /** Plays the system: runs the SDK's services that the app started, in this process as the manifest says. */
    private void startSdkServices() {
        // The core service is created and its binder registered for its component name before the
        // connection service starts, so a bind to the core service from then on receives that
        // binder.
        Robolectric.buildService(USDKCoreService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, USDKCoreService.class),
                USDKCoreService.mAadapter);
        Robolectric.buildService(USDKConnectionService.class).create();
    }

    /** Opens goods 101 as the goods lists do and waits for its details. */
    private GoodsDetailsActivity openGoods() throws Exception {
        Intent intent = new Intent(app, GoodsDetailsActivity.class).putExtra("product_id", 101L);
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        // The merchant name fills in once the goods details load, and tapCall relies on the
        // merchant phone from those details.
        waitFor(() -> text(goods, R.id.merchant_name).length() > 0);
        return goods;
    }

    private static JSONObject last(List<JSONObject> rows) {
        // Throws IndexOutOfBoundsException on an empty list, so callers check for emptiness or
        // wait until a row exists.
        return rows.get(rows.size() - 1);
    }
}
