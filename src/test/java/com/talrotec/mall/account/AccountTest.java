/*
 * Drives the login, register and password-reset screens under Robolectric against the MallServer
 * that MallTestSupport starts for each test. It checks both the screens' toasts and state and the
 * server's users, sessions, captcha tokens and SMS codes. No mobile is passed to MallTestSupport,
 * so no user is logged in before a test. sendCode walks the two-step code flow, in which a new
 * captcha token brings up a dialog whose correct answer makes the server record an SMS code.
 */
package com.talrotec.mall.account;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.login.FindPasswordActivity;
import com.talrotec.mall.ui.login.LoginActivity;
import com.talrotec.mall.ui.login.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Log in, register and reset a forgotten password, each through its screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends MallTestSupport {
    /** The shown dialog that holds the view, or null; the loading dialog holds none of the captcha's. */
    private static Dialog shown(boolean captcha) {
        // Scans every dialog shown so far and returns the first one still showing. The captcha
        // flag selects by whether the dialog has the send_confirm button, so shown(false) finds
        // any other showing dialog, such as a loading one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && (dialog.findViewById(R.id.send_confirm) != null) == captcha) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps "get code" and answers the captcha dialog with the stand-in's captcha (or a wrong one). */
    private Dialog sendCode(Activity activity, boolean rightCaptcha) throws Exception {
        // Notes the token count before the tap; the wait below ends only once the table holds more
        // tokens than that.
        List<JSONObject> tokens = server.store().table("captchaTokens");
        int before = tokens.size();
        click(activity, R.id.findpassword_send);
        // Waits for a new token, the captcha dialog on screen and no other dialog showing, so the
        // request has finished before the dialog is used.
        waitFor(() -> tokens.size() > before && shown(true) != null && shown(false) == null);
        Dialog dialog = shown(true);
        // Volley's ImageLoader hands a picture over 100 ms later
        waitFor(() -> {
            // Advancing the clock lets the delayed image delivery run; the answer is typed only
            // after the code image has a drawable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((ImageView) dialog.findViewById(R.id.code_image)).getDrawable() != null;
        });
        // Uses the newest token, the one this tap created. A wrong answer is the right one with an
        // x in front, so it can never match.
        String captcha = server.captcha(tokens.get(tokens.size() - 1).getString("token"));
        ((TextView) dialog.findViewById(R.id.verify_code)).setText(rightCaptcha ? captcha : "x" + captcha);
        // Confirms without waiting; callers then wait for the dialog to close or for a toast.
        dialog.findViewById(R.id.send_confirm).performClick();
        return dialog;
    }

    /**
     * Checks both sides: the saved session key must map to a server session for this mobile, and
     * the saved user must carry the same mobile.
     */
    private void assertLoggedInAs(String mobile) {
        JSONObject user = server.store().sessionUser(MallApplication.getInstance().getSessionKey());
        assertEquals(mobile, user.getString("usrMobile"));
        assertEquals(mobile, MallApplication.getInstance().getUserInfo().getUsrMobile());
    }

    /**
     * A seeded user with the right password: the screen finishes with RESULT_OK, the session and
     * user are saved, and EMClient reports current user "1".
     */
    @Test
    public void loginSavesTheSessionAndReturnsToTheCaller() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.login_mobile, "13800000001");
        type(activity, R.id.login_password, "123456");
        assertTrue(activity.findViewById(R.id.login_login).isClickable());
        click(activity, R.id.login_login);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertLoggedInAs("13800000001");
        // the IM logs in with the session, for the chats that the caller may open next
        waitFor(() -> "1".equals(EMClient.getInstance().getCurrentUser()));
    }

    /**
     * The full register flow: the right captcha closes the dialog and starts a countdown; the
     * recorded SMS code and matching passwords then create the user with that password, log it in
     * and open MainActivity.
     */
    @Test
    public void registerWithCaptchaAndSmsCodeLogsInAndOpensMain() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String mobile = "13900000009";
        type(activity, R.id.register_mobile, mobile);
        Dialog captcha = sendCode(activity, true);
        waitFor(() -> !captcha.isShowing());
        Button send = (Button) activity.findViewById(R.id.findpassword_send);
        // The label shows whole seconds, such as 59s, and the button cannot be tapped while it
        // counts down.
        assertTrue(send.getText().toString().matches("\\d+s"));
        assertFalse(send.isClickable());
        type(activity, R.id.verify_code, server.lastSmsCode(mobile));
        // editing a field does not end the countdown
        assertFalse(send.isClickable());
        type(activity, R.id.login_password, "abc123");
        type(activity, R.id.register_confirm_password, "abc123");
        click(activity, R.id.login_register);
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("abc123", server.store().find("users", "usrMobile", mobile).getString("password"));
        assertLoggedInAs(mobile);
    }

    /**
     * The same two-step code flow on the reset screen: the new password replaces the stored one,
     * then the user is logged in and MainActivity opens.
     */
    @Test
    public void resetForgottenPasswordLogsInWithTheNewOne() throws Exception {
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        String mobile = "13800000002";
        type(activity, R.id.findpassword_mobile, mobile);
        Dialog captcha = sendCode(activity, true);
        waitFor(() -> !captcha.isShowing());
        type(activity, R.id.findpassword_code, server.lastSmsCode(mobile));
        assertFalse(activity.findViewById(R.id.findpassword_send).isClickable());
        type(activity, R.id.findpassword_password, "newpw1");
        type(activity, R.id.findpassword_confirm_password, "newpw1");
        click(activity, R.id.findpassword_reset);
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpw1", server.store().find("users", "usrMobile", mobile).getString("password"));
        assertLoggedInAs(mobile);
    }

    /**
     * Without a password the button is not clickable. A too-short password is stopped on screen,
     * while a wrong password and an unknown mobile each get the server's message; the screen stays
     * open and no session key is saved.
     */
    @Test
    public void loginChecksThePasswordOnScreenAndOnTheServer() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.login_mobile, "13800000001");
        assertFalse(activity.findViewById(R.id.login_login).isClickable());
        type(activity, R.id.login_password, "123");
        click(activity, R.id.login_login);
        // click already ran the looper once, so a toast raised on screen is visible here without
        // waiting.
        assertEquals(activity.getString(R.string.login_password_less), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.login_password, "1234567");
        click(activity, R.id.login_login);
        waitForToast("密码错误");
        type(activity, R.id.login_mobile, "13900000000");
        click(activity, R.id.login_login);
        waitForToast("该手机号未注册");
        assertFalse(activity.isFinishing());
        assertEquals("", MallApplication.getInstance().getSessionKey());
    }

    /**
     * A taken number is refused before any captcha, and a wrong captcha keeps the dialog open with
     * no SMS sent. After the right captcha, a mismatched confirmation is stopped on screen and a
     * wrong SMS code is refused by the server, so no user exists for the mobile.
     */
    @Test
    public void registerRefusesATakenNumberAWrongCaptchaAndAWrongSmsCode() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.register_mobile, "13800000001");
        click(activity, R.id.findpassword_send);
        waitForToast(activity.getString(R.string.mobile_registered_toast));
        String mobile = "13900000008";
        type(activity, R.id.register_mobile, mobile);
        Dialog captcha = sendCode(activity, false);
        waitForToast("图形验证码错误");
        assertTrue(captcha.isShowing());
        assertNull(server.lastSmsCode(mobile));
        sendCode(activity, true);
        waitFor(() -> server.lastSmsCode(mobile) != null);
        // Types 111111 when the real code is 000000, and 000000 otherwise, so the typed code is
        // always wrong.
        type(activity, R.id.verify_code, "000000".equals(server.lastSmsCode(mobile)) ? "111111" : "000000");
        type(activity, R.id.login_password, "abc123");
        type(activity, R.id.register_confirm_password, "abc12");
        click(activity, R.id.login_register);
        assertEquals(activity.getString(R.string.login_password_diff), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.register_confirm_password, "abc123");
        click(activity, R.id.login_register);
        waitForToast("短信验证码错误");
        assertFalse(activity.isFinishing());
        assertNull(server.store().find("users", "usrMobile", mobile));
    }

    /**
     * An unknown mobile gets the not-registered toast, and no captcha token is issued, so the
     * refusal comes before the captcha step.
     */
    @Test
    public void resetRefusesAnUnknownNumber() throws Exception {
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(activity, R.id.findpassword_mobile, "13900000007");
        click(activity, R.id.findpassword_send);
        waitForToast(activity.getString(R.string.mobile_not_registered_toast));
        assertTrue(server.store().table("captchaTokens").isEmpty());
    }
}
