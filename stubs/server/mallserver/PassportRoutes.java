// Stand-in for the mall's backend, used by tests and the start example: the passport paths.
package mallserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Accounts: log in and out, captcha and SMS codes, register, reset and change the password.
 * Users are rows of "users" with the UserInfoModel keys plus password and inviteCode.
 */
final class PassportRoutes {
    private static final String[] USER_KEYS = {"groupId", "headPicUrl", "name", "phone", "status",
            "usrAccount", "usrId", "usrMobile"};

    private PassportRoutes() {
    }

    static void addTo(MallServer server) {
        server.route("login", call -> {
            JSONObject user = registered(call);
            if (!user.getString("password").equals(call.str("password"))) {
                throw call.fail("密码错误");
            }
            return loginModel(user, call.store.login(user));
        });
        server.route("logout", call -> {
            call.store.logout(call.sessionKey);
            return "ok";
        });
        server.route("checkMobile", call -> call.store.find("users", "usrMobile", call.str("mobile")) == null);
        server.route("verifyCode", call -> {
            if ("GET".equals(call.method)) {
                String text = call.store.captcha(call.str("token"));
                if (text == null) {
                    throw call.fail("图形验证码已失效");
                }
                return call.raw("image/png", png(text));
            }
            JSONObject token = new JSONObject(true);
            token.put("token", call.store.newCaptcha());
            token.put("isVerifyCode", true);
            // the tokens handed out, newest last, for a test to read the captcha of
            call.store.table("captchaTokens").add(new JSONObject(token));
            return token;
        });
        server.route("sendVerifyCode", call -> sendSms(call, false));
        server.route("sendPwdCode", call -> sendSms(call, true));
        server.route("regMobile", call -> {
            if (call.store.find("users", "usrMobile", call.str("mobile")) != null) {
                throw call.fail("该手机号已注册");
            }
            String inviteCode = call.str("inviteCode");
            JSONObject inviter = inviteCode.isEmpty() ? null : call.store.find("users", "inviteCode", inviteCode);
            if (inviter == null && !inviteCode.isEmpty()) {
                throw call.fail("邀请码不存在");
            }
            checkPasswordAndCode(call);
            JSONObject user = new JSONObject(true);
            for (String key : new String[] {"usrMobile", "usrAccount", "phone", "name"}) {
                user.put(key, call.str("mobile"));
            }
            user.put("password", call.str("password"));
            user.put("headPicUrl", "");
            user.put("groupId", 1);
            user.put("status", 1);
            user.put("invitedBy", inviter == null ? 0 : inviter.getLongValue("usrId"));
            call.store.insert("users", "usrId", user);
            user.put("inviteCode", "MALL" + user.getLongValue("usrId"));
            return loginModel(user, call.store.login(user));
        });
        server.route("resetPwd", call -> {
            JSONObject user = registered(call);
            checkPasswordAndCode(call);
            user.put("password", call.str("password"));
            return loginModel(user, call.store.login(user));
        });
        server.route("updatePwd", call -> {
            JSONObject user = call.user();
            if (!user.getString("password").equals(call.str("oldpassword"))) {
                throw call.fail("原密码错误");
            }
            if (!call.str("password").equals(call.str("password1"))) {
                throw call.fail("两次输入的密码不一致");
            }
            user.put("password", call.str("password"));
            return loginModel(user, call.sessionKey);
        });
    }

    /** The UserInfoModel of a "users" row, without its password. */
    static JSONObject userInfo(JSONObject user) {
        JSONObject info = new JSONObject(true);
        for (String key : USER_KEYS) {
            info.put(key, user.get(key));
        }
        return info;
    }

    private static JSONObject loginModel(JSONObject user, String sessionKey) {
        JSONObject login = new JSONObject(true);
        login.put("sessionKey", sessionKey);
        login.put("user", userInfo(user));
        return login;
    }

    private static JSONObject registered(Call call) {
        JSONObject user = call.store.find("users", "usrMobile", call.str("mobile"));
        if (user == null) {
            throw call.fail("该手机号未注册");
        }
        return user;
    }

    /** Both passwords match and mobileCode is the mobile's SMS code, which is used up last. */
    private static void checkPasswordAndCode(Call call) {
        if (!call.str("password").equals(call.str("password1"))) {
            throw call.fail("两次输入的密码不一致");
        }
        if (!call.store.useSmsCode(call.str("mobile"), call.str("mobileCode"))) {
            throw call.fail("短信验证码错误");
        }
    }

    /** Checks the captcha, then sends a code to a free (register) or registered (reset) mobile. */
    private static String sendSms(Call call, boolean registered) {
        boolean known = call.store.find("users", "usrMobile", call.str("mobile")) != null;
        if (known != registered) {
            throw call.fail(known ? "该手机号已注册" : "该手机号未注册");
        }
        if (!call.store.useCaptcha(call.str("token"), call.str("verifyCode"))) {
            throw call.fail("图形验证码错误");
        }
        call.store.sendSms(call.str("mobile"));
        return "ok";
    }

    /** The captcha's digits drawn as seven-segment figures, needing no fonts. */
    private static byte[] png(String digits) {
        int[][] segments = {{2, 0, 8, 2}, {10, 2, 2, 8}, {10, 12, 2, 8}, {2, 20, 8, 2}, {0, 12, 2, 8},
                {0, 2, 2, 8}, {2, 10, 8, 2}};
        String[] lit = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};
        BufferedImage image = new BufferedImage(8 + 18 * digits.length(), 34, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < digits.length(); i++) {
            for (char s : lit[digits.charAt(i) - '0'].toCharArray()) {
                int[] r = segments[s - 'a'];
                g.fillRect(6 + 18 * i + r[0], 6 + r[1], r[2], r[3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
