/*
 * Exercises the home tab against the test server's data store. home() builds MainActivity and
 * waits until the city's index shows, and tap() clicks a view the way a finger would, through its
 * nearest clickable ancestor or list row. Tests change store rows before or between loads to steer
 * what the server returns. They then check shown views, started intents, saved preferences and
 * store rows. Robolectric records started activities instead of running them, so tests read them
 * back from shadows or through next. tearDown clears the location set by the located-city test.
 */
package com.talrotec.mall.catalog;

import static com.talrotec.mall.MallTestSupport.next;
import static com.talrotec.mall.MallTestSupport.text;
import static com.talrotec.mall.MallTestSupport.view;
import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.common.MsgWebViewActivity;
import com.talrotec.mall.ui.common.view.ClientVersionDialog;
import com.talrotec.mall.ui.common.view.UpdateVersionDialog;
import com.talrotec.mall.ui.login.LoginActivity;
import com.talrotec.mall.ui.main.ChooseCityActivity;
import com.talrotec.mall.ui.main.MessageBoxActivity;
import com.talrotec.mall.ui.main.SystemMessageActivity;
import com.talrotec.mall.util.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The home tab: the city's index, platform coupons, the city and the message box; the start's version check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends MallTestSupport {
    @After
    public void tearDown() {
        // Clears the location set in aLocatedCityIsOfferedAndSwitchedTo so that other tests start
        // without one.
        LocationClient.setLocation(null);
    }

    /** Taps the view as a user would: its nearest ancestor with a click listener, or list row. */
    static void tap(View view) throws Exception {
        // Walks up from the view through its parents. The click-listener check comes before the
        // list check, so a row child with its own listener gets a plain click rather than an item
        // click.
        for (View v = view; v != null; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // getPositionForView counts any header views, which is the same numbering that
                // getItemIdAtPosition and performItemClick use.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        waitFor(() -> true);
    }

    static void tap(Activity activity, String text) throws Exception {
        // Fails with the missing text as its message instead of passing null into tap.
        assertNotNull(text, view(activity, text));
        tap(view(activity, text));
    }

    private MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both texts appear only after the current city's index has loaded, so callers can query
        // its views at once.
        waitFor(() -> view(main, "猜你喜欢") != null && view(main, "可口可乐") != null);
        return main;
    }

    @Test
    public void homeShowsTheIndexOfTheCity() throws Exception {
        MainActivity main = home();
        for (String shown : new String[] {"南京市", "苏果便利新街口店", "金陵茶酒行", "超市便利", "新人红包", "雨花茶"}) {
            assertNotNull(shown, view(main, shown));
        }
        // Shops and goods of other cities must be absent from this city's index.
        assertNull(view(main, "华润万家仙林店"));
        assertNull(view(main, "西湖果品行"));
        assertNull(view(main, "西湖杨梅"));
        tap(main, "苏果便利新街口店");
        // The shop row's intent carries shop_id 1; 0 is the default when the extra is missing, so
        // a missing extra fails.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getLongExtra("shop_id", 0));
        tap(main, "雨花茶");
        assertEquals(107, shadowOf(main).getNextStartedActivity().getLongExtra("product_id", 0));
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.view_pager);
        // A sorted set makes the expected string independent of pager child order; each entry is
        // the short class name followed by the extras bundle's text.
        java.util.Set<String> banners = new java.util.TreeSet<String>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.img_adver).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            banners.add(opened.getComponent().getShortClassName() + opened.getExtras());
        }
        assertEquals("[.ui.goods.GoodsDetailsActivityBundle[{product_id=104}], .ui.main.ShopDetailActivityBundle[{shop_id=1}]]", banners.toString());
        // Tapping a category must bring up its subcategories.
        tap(main, "生鲜水果");
        waitFor(() -> view(main, "蔬菜") != null);
    }

    @Test
    public void choosingACityReloadsTheHomeTabAndKeepsTheChoice() throws Exception {
        // the first city has no platform coupons, the next one has
        server.store().findAll("coupons", "merchantId", 0).forEach(c -> c.put("status", 0));
        MainActivity main = home();
        server.store().findAll("coupons", "merchantId", 0).forEach(c -> c.put("status", 1));
        main.findViewById(R.id.city_textview).performClick();
        ChooseCityActivity choose = next(main, ChooseCityActivity.class);
        ListView list = (ListView) choose.findViewById(R.id.list_view);
        // a tap on the header above the cities chooses nothing
        list.performItemClick(null, 0, 0);
        // Clicking the header row at position 0 leaves the chooser open.
        assertTrue(!choose.isFinishing());
        list.performItemClick(null, position(list, "杭州市"), 0);
        assertTrue(choose.isFinishing());
        // Robolectric does not hand the chooser's result back by itself, so the result code and
        // intent it set are passed to main by hand.
        shadowOf(main).receiveResult(new Intent(main, ChooseCityActivity.class), shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        waitFor(() -> view(main, "西湖杨梅") != null);
        assertEquals("杭州市", text(main, R.id.city_textview));
        assertNull(view(main, "苏果便利新街口店"));
        assertNotNull(view(main, "新人红包"));
        // The choice is kept both in shared preferences, as a string, and as the application's
        // current city.
        assertEquals("330100", SharedPreferenceUtils.getString("city_id", main));
        assertEquals(330100, MallApplication.getInstance().getCurrentCity().getCityId());
        // the closed city screen stops locating
        LocationClient client = ReflectionHelpers.getField(ReflectionHelpers.getField(choose, "gpsLocationManager"), "locationClient");
        // Destroying the chooser through the instrumentation runs its onDestroy, after which the
        // client read above must report that it has stopped.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(choose);
        assertFalse(client.isStarted());
    }

    /** The adapter row of the city list whose city has this name, as a list position. */
    private static int position(ListView list, String city) {
        // Starts after the header views so that every item cast is a CityModel; the index returned
        // is a list position that performItemClick takes directly.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            if (city.equals(((com.talrotec.mall.model.CityModel) list.getItemAtPosition(i)).getCityName())) {
                return i;
            }
        }
        // Fails with the city's name when no row matches.
        throw new AssertionError(city);
    }

    @Test
    public void aLocatedCityIsOfferedAndSwitchedTo() throws Exception {
        // Sets the location that the location client will report: a point whose city differs from
        // the one home starts with.
        LocationClient.setLocation(new BDLocation(30.27, 120.15, "杭州市"));
        MainActivity main = home();
        // home() waits for the index, so by then the dialog offering the switch to the located
        // city is the latest alert.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("是否切换至杭州市"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> view(main, "西湖杨梅") != null);
        assertEquals("杭州市", text(main, R.id.city_textview));
    }

    @Test
    public void receivingAPlatformCouponTakesOneOnceAndAVisitorLogsInFirst() throws Exception {
        // Row count before any tap; a visitor's tap must open login and add no coupon row.
        int held = server.store().table("userCoupons").size();
        MainActivity visitor = home();
        tap(visitor, "新人红包");
        assertEquals(LoginActivity.class.getName(), shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(held, server.store().table("userCoupons").size());

        MallTestSupport.login(server, "13800000001");
        MainActivity main = home();
        tap(main, "新人红包");
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // A single receipt gives user 1 exactly one row, for coupon 1, and lowers that coupon's
        // surplusNum to 99.
        assertEquals(1, server.store().findAll("userCoupons", "usrId", 1).size());
        assertEquals(1, server.store().find("userCoupons", "usrId", 1).getIntValue("couponId"));
        assertEquals(99, server.store().find("coupons", "id", 1).getIntValue("surplusNum"));
        // A second tap takes nothing more: the server answers with the already-received toast and
        // the user still has one row.
        tap(main, "新人红包");
        waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().findAll("userCoupons", "usrId", 1).size());
    }

    @Test
    public void openingASystemMessageShowsItAndMarksItRead() throws Exception {
        MallTestSupport.login(server, "13800000001");
        MainActivity main = home();
        main.findViewById(R.id.message_imagebutton).performClick();
        MessageBoxActivity box = next(main, MessageBoxActivity.class);
        box.findViewById(R.id.system_message_layout).performClick();
        SystemMessageActivity messages = next(box, SystemMessageActivity.class);
        waitFor(() -> view(messages, "新人专享红包") != null);
        assertNull(view(messages, "订单已发货"));
        tap(messages, "新人专享红包");
        MsgWebViewActivity detail = next(messages, MsgWebViewActivity.class);
        // Opening the detail writes a read row whose objId is the message's id, 2.
        waitFor(() -> !server.store().findAll("messageReads", "objId", 2).isEmpty());
        // The web view gets its content through loadDataWithBaseURL, so the shadow's last such
        // call holds the message body.
        waitFor(() -> shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_view))
                .getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_view))
                .getLastLoadDataWithBaseURL().data.contains("新用户注册即可领取10元平台红包"));
    }

    @Test
    public void aNewerVersionIsOfferedAndAMustUpdateOneIsDownloadedInTheApp() throws Exception {
        JSONObject settings = server.store().table("settings").get(0);
        // A higher clientVersion alone only offers the update: the dialog shows and no download is
        // queued.
        settings.put("clientVersion", "2.1");
        home();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ClientVersionDialog);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(0, downloads.getRequestCount());

        // Once mustVersion also matches, home starts the download by itself and shows the update
        // dialog.
        settings.put("mustVersion", "2.1");
        home();
        waitFor(() -> downloads.getRequestCount() == 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateVersionDialog && dialog.isShowing());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The apk is requested from the server's file endpoint with key mall.apk.
        assertEquals(server.url() + "/file?key=mall.apk", request.getUri().toString());
        // Copies the served bytes to the request's destination, as the download manager would,
        // before the request is marked successful.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.write(new File(request.getDestination().getPath()).toPath(), in.readAllBytes());
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The update dialog closes once the request reports success.
        waitFor(() -> !dialog.isShowing());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        waitFor(() -> true);
        // the stand-in's package is no app signed like this one, so no installer opens
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // No receiver for download completion is left registered at the end.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
    }

    @Test
    public void aVisitorOpeningTheMessageBoxLogsInFirst() throws Exception {
        // A visitor's message button opens login instead of the message box.
        MainActivity main = home();
        main.findViewById(R.id.message_imagebutton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
