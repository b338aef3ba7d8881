/*
 * Tests the me tab and the screens reached from it, reading the results from both the UI and
 * server store: the profile figures and entry rows, renaming, the gallery-crop-upload avatar path,
 * password change rules, logout, the setting rows, the version check and feedback. setUp fetches
 * the user's store row once, and later assertions read it to see what the server wrote. dialogWith
 * finds dialogs through ShadowDialog, waiting until the latest one is showing and contains the
 * expected view.
 */
package com.talrotec.mall.me;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.common.WebViewActivity;
import com.talrotec.mall.ui.common.view.ClientVersionDialog;
import com.talrotec.mall.ui.me.FeedbackActivity;
import com.talrotec.mall.ui.me.MeFragment;
import com.talrotec.mall.ui.me.SettingActivity;
import com.talrotec.mall.ui.me.UserInfoActivity;
import com.talrotec.mall.ui.shopping.AddressListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The me tab, the profile with its avatar upload, the settings and the feedback, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends MallTestSupport {
    private JSONObject user;

    @Before
    public void setUp() {
        // This row is read after UI actions, so its fields show the server's writes (name,
        // password, avatar URL).
        user = server.store().find("users", "usrMobile", "13800000001");
    }

    /** The dialog that shows the view, waiting for it. */
    private static Dialog dialogWith(int id) throws Exception {
        // Requiring the given view rules out an earlier dialog that is still recorded as the
        // latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void meTabShowsTheServersUserOnceLoggedInAndOpensItsScreens() throws Exception {
        // One order and one favourite are added before login, so the counts shown must come from
        // the server. The expected pending count is the number of the user's orders with status
        // 30.
        server.store().table("orders").add(JSONObject.parseObject("{usrId: 1, status: 30}"));
        server.store().table("collectProducts").add(JSONObject.parseObject("{usrId: 1, productIdx: 7}"));
        MallTestSupport.login(server, "13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.tab_me_layout));
        View me = null;
        // The MeFragment's view is taken from the fragment list. If no fragment matches, me stays
        // null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            me = f instanceof MeFragment ? f.getView() : me;
        }
        // An effectively final copy of me, for use in the lambda.
        View root = me;
        waitFor(() -> "张三".equals(text(root, R.id.name)));
        assertEquals("13800000001", text(me, R.id.phone));
        assertEquals("MALL01", text(me, R.id.invite_code));
        int toPay = 0;
        for (JSONObject row : server.store().findAll("orders", "usrId", 1)) {
            toPay += row.getIntValue("status") == 30 ? 1 : 0;
        }
        assertEquals(String.valueOf(toPay), text(me, R.id.waiting_for_payment_count));
        assertEquals(String.valueOf(server.store().findAll("collectProducts", "usrId", 1).size()),
                text(me, R.id.favorite_goods_count));
        // Parallel arrays: tapping entries[i] must start screens[i]. getNextStartedActivity
        // consumes each intent, so each check sees only the start caused by its own tap.
        int[] entries = {R.id.layout_avatar, R.id.address_layout, R.id.feedback_layout, R.id.setting_layout};
        Class<?>[] screens = {UserInfoActivity.class, AddressListActivity.class, FeedbackActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(me.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void renamingChangesTheNameOnScreenInTheAppAndOnTheServer() throws Exception {
        MallTestSupport.login(server, "13800000001");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("张三", text(activity, R.id.tv_name));
        click(activity.findViewById(R.id.rl_userinfo_name));
        // The rename dialog must update three places: the screen, the app's cached user info and
        // the server row.
        Dialog dialog = dialogWith(R.id.et_name);
        ((TextView) dialog.findViewById(R.id.et_name)).setText("王五");
        click(dialog.findViewById(R.id.tv_ok));
        waitFor(() -> !dialog.isShowing());
        assertEquals("王五", text(activity, R.id.tv_name));
        assertEquals("王五", MallApplication.getInstance().getUserInfo().getName());
        assertEquals("王五", user.getString("name"));
    }

    @Test
    public void anAvatarFromTheGalleryIsCroppedUploadedAndBecomesTheUsersPicture() throws Exception {
        MallTestSupport.login(server, "13800000001");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(activity.findViewById(R.id.rl_userinfo_head));
        // The avatar chooser option tagged 0 is the gallery, as the ACTION_PICK check shows. The
        // picked image is then sent to a CROP activity, and the cropped 320×320 bitmap returns in
        // the data extra.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(0));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
        // The upload is done once the server fills headPicUrl. The URL's key query parameter finds
        // the stored file, whose bytes must be non-empty.
        waitFor(() -> !"".equals(user.getString("headPicUrl")));
        String url = user.getString("headPicUrl");
        assertEquals(url, MallApplication.getInstance().getUserInfo().getHeadPicUrl());
        JSONObject file = server.store().find("files", "key", Uri.parse(url).getQueryParameter("key"));
        assertTrue(file.getBytes("bytes").length > 0);
        assertEquals("保存头像成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the change-password dialog and submits it. */
    private static Dialog changePassword(SettingActivity activity, String old, String password) throws Exception {
        // Returns the dialog so the caller can check whether it stayed open.
        click(activity.findViewById(R.id.modify_pwd_layout));
        Dialog dialog = dialogWith(R.id.old_password);
        ((TextView) dialog.findViewById(R.id.old_password)).setText(old);
        ((TextView) dialog.findViewById(R.id.password)).setText(password);
        click(dialog.findViewById(R.id.ok));
        return dialog;
    }

    @Test
    public void changingThePasswordNeedsSixCharactersAndTheRightOldOneAndKeepsTheSession() throws Exception {
        MallTestSupport.login(server, "13800000001");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // These two checks expect their toasts at once, with no wait: an empty old password is
        // refused first, then a new password of 3 characters, below the minimum of six.
        changePassword(activity, "", "abcdef");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        changePassword(activity, "123456", "abc");
        assertEquals(activity.getString(R.string.register_tip_wrong_password), ShadowToast.getTextOfLatestToast());
        // A wrong old password reaches the server and is refused. The dialog stays open and the
        // stored password keeps its old value.
        Dialog dialog = changePassword(activity, "654321", "abcdef");
        waitForToast("原密码错误");
        assertTrue(dialog.isShowing());
        assertEquals("123456", user.getString("password"));
        Dialog again = changePassword(activity, "123456", "abcdef");
        waitFor(() -> !again.isShowing());
        assertEquals(activity.getString(R.string.save_session_succuess), ShadowToast.getTextOfLatestToast());
        assertEquals("abcdef", user.getString("password"));
        // After a successful change, the same session key still maps to this user on the server.
        assertEquals(user, server.store().sessionUser(MallApplication.getInstance().getSessionKey()));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToMain() throws Exception {
        MallTestSupport.login(server, "13800000001");
        // The key is captured before logout, to check that the server no longer maps it to a user.
        String session = MallApplication.getInstance().getSessionKey();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity.findViewById(R.id.logout));
        click(dialogWith(R.id.ok).findViewById(R.id.ok));
        waitFor(activity::isFinishing);
        assertEquals("", MallApplication.getInstance().getSessionKey());
        assertNull(server.store().sessionUser(session));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingRowsTogglePushAndOpenAboutAndTheDialler() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The phone number comes from the server's settings, so its arrival shows the screen has
        // loaded.
        waitFor(() -> "400-800-0000".equals(text(activity, R.id.tel)));
        View push = activity.findViewById(R.id.push_switch);
        boolean on = push.isSelected();
        // The push row flips the switch's selected state locally.
        click(activity.findViewById(R.id.msg_push_layout));
        assertEquals(!on, push.isSelected());
        click(activity.findViewById(R.id.about));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // About opens a web view on the aboutwe URL from the settings row, and the contact row
        // dials the same number that is shown.
        assertEquals(server.store().table("settings").get(0).getString("aboutwe"), about.getStringExtra("url"));
        click(activity.findViewById(R.id.contact));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0000", dial.getDataString());
        click(activity.findViewById(R.id.version_layout));
        assertEquals(activity.getString(R.string.app_version_checked), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVersionCheckOffersANewerVersion() throws Exception {
        // Raising clientVersion above the app's own version (2.0, as the feedback test shows)
        // makes the version row show the new-version text, and a tap opens ClientVersionDialog.
        server.store().table("settings").get(0).put("clientVersion", "2.1");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> activity.getString(R.string.app_version_check_new)
                .equals(text(activity, R.id.version)));
        click(activity.findViewById(R.id.version_layout));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClientVersionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackIsSentWithItsDetails() throws Exception {
        MallTestSupport.login(server, "13800000001");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
        // The summary counts typed characters against a limit of 200: the text is 8 characters,
        // giving "8/200".
        assertEquals("8/200", text(activity, R.id.feedback_summary));
        ((TextView) activity.findViewById(R.id.feedback_tel)).setText("13800000001");
        click(activity.findViewById(R.id.submit));
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.tip_feedback_success), ShadowToast.getTextOfLatestToast());
        JSONObject feedback = server.store().find("feedbacks", "content", "希望增加夜间模式");
        // The saved feedback carries user id 1, the contact number typed in and the app version.
        assertEquals(1, feedback.getLongValue("usrId"));
        assertEquals("13800000001", feedback.getString("mobile"));
        assertEquals("2.0", feedback.getString("app_version"));
    }
}
