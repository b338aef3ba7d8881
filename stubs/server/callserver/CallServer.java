// Stand-in for the call SDK's servers (com.yx), used by tests and the start example: the HTTP
// service (signalling address, device audio settings, account login, event and call-quality
// reports) and, through CsServer, the TCP signalling server.
package callserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gl.softphone.KeyEncrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import mallserver.MallServer;

/**
 * One per process, started on first use on free loopback ports; it sets the SDK's server setting
 * (yx.server) to its origin. Paths are served whatever the host, and every reply is JSON whose
 * result is 0 when the request is done. The apps allowed in (appId, signKey) and the per-device
 * audio settings come from callserver.json. Accounts are keyed by mobile; the mall backend's
 * youxin/getToken path (see {@link #install}) opens one for the logged-in user and answers its ssid.
 */
public final class CallServer {
    /** The SDK's server setting, read by com.yx.common.net.USDKHttpUtil. */
    public static final String SETTING = "yx.server";
    private static CallServer sInstance;

    private final JSONObject mSeed;
    private final Map<String, JSONObject> mAccounts = new HashMap<String, JSONObject>();
    private final Map<String, String> mAuthCodes = new HashMap<String, String>();
    private final Map<String, Integer> mEvents = new HashMap<String, Integer>();
    private final List<JSONObject> mReports = new ArrayList<JSONObject>();
    private final Random mRandom = new Random();
    private final HttpServer mHttp;
    private final CsServer mCs;

    private CallServer() throws IOException {
        try (InputStream in = CallServer.class.getResourceAsStream("/callserver/callserver.json")) {
            mSeed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        mCs = new CsServer(this);
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        mHttp.createContext("/", this::handle);
        mHttp.start();
    }

    /** The running server, started on the first call, with the SDK's setting pointed at it. */
    public static synchronized CallServer get() {
        if (sInstance == null) {
            try {
                sInstance = new CallServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(SETTING, "http://127.0.0.1:" + sInstance.mHttp.getAddress().getPort());
        }
        return sInstance;
    }

    /** Serves youxin/getToken on the mall backend: the ssid of the logged-in user's call account. */
    public static void install(MallServer server) {
        final CallServer calls = get();
        server.route("youxin/getToken", call -> calls.login(call.user().getString("usrMobile")).getString("ssid"));
    }

    /** The signalling server: who is online, the calls and the far party's lines. */
    public CsServer cs() {
        return mCs;
    }

    /** The call-quality reports received (the SDK's JSON, plus datatype), oldest first. */
    public synchronized List<JSONObject> reports() {
        return new ArrayList<JSONObject>(mReports);
    }

    /** The event counts reported by action_report. */
    public synchronized Map<String, Integer> events() {
        return new HashMap<String, Integer>(mEvents);
    }

    /** The last auth code sent to a mobile by ams/getauthcode, or null. */
    public synchronized String authCode(String mobile) {
        return mAuthCodes.get(mobile);
    }

    /** The account with this ssid, or null. */
    synchronized JSONObject account(String ssid) {
        for (JSONObject account : mAccounts.values()) {
            if (account.getString("ssid").equals(ssid)) {
                return account;
            }
        }
        return null;
    }

    /** Opens the mobile's account, or renews its ssid: {phone, uid, ssid}. */
    private synchronized JSONObject login(String mobile) {
        JSONObject account = mAccounts.get(mobile);
        if (account == null) {
            account = new JSONObject(true);
            account.put("phone", mobile);
            account.put("uid", String.valueOf(10000 + mAccounts.size()));
            mAccounts.put(mobile, account);
        }
        account.put("ssid", UUID.randomUUID().toString().replace("-", ""));
        return account;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject(true);
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            List<String[]> pairs = pairs(exchange.getRequestURI().getRawQuery());
            pairs.addAll(pairs(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            synchronized (this) {
                reply.put("result", serve(path, pairs, reply));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.put("result", -1);
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Serves one request, filling reply; answers its result: 0 done, 1 refused (unknown app, bad
     * sign or code), 404 an unknown path. get_addr is unsigned; get_audiodevice and the count upload
     * carry the engine's sign; the rest the SHA-1 sign with the app's key.
     */
    private int serve(String path, List<String[]> pairs, JSONObject reply) {
        String appKey = appKey(value(pairs, "appid"));
        if ("get_addr".equals(path)) {
            if (appKey == null && appKey(value(pairs, "p")) == null) {
                return 1;
            }
            JSONObject data = new JSONObject();
            data.put("csaddr", Collections.singletonList(mCs.address()));
            JSONObject cs = new JSONObject(true);
            cs.put("result", 0);
            cs.put("data", data);
            reply.put("cs_result", cs);
            return 0;
        } else if ("get_audiodevice".equals(path) || ("sdk/data_report".equals(path) && appKey == null)) {
            if (!encryptSigned(pairs)) {
                return 1;
            }
            if ("get_audiodevice".equals(path)) {
                reply.put("audiodevice", audioDevice(value(pairs, "brand"), value(pairs, "model")));
            } else {
                report(pairs);
            }
            return 0;
        } else if (appKey == null || !signed(pairs, appKey)) {
            return 1;
        }
        String phone = value(pairs, "phone");
        if ("sdk/data_report".equals(path)) {
            report(pairs);
        } else if ("action_report".equals(path)) {
            JSONObject counts = JSON.parseObject(value(pairs, "action"));
            for (String event : counts.keySet()) {
                Integer count = mEvents.get(event);
                mEvents.put(event, (count == null ? 0 : count) + counts.getIntValue(event));
            }
        } else if ("ams/getauthcode".equals(path)) {
            mAuthCodes.put(phone, String.valueOf(100000 + mRandom.nextInt(900000)));
        } else if ("ams/authcodelogin".equals(path)) {
            String code = mAuthCodes.get(phone);
            if (code == null || !code.equals(value(pairs, "authcode"))) {
                return 1;
            }
            mAuthCodes.remove(phone);
            JSONObject account = login(phone);
            reply.put("ssid", account.getString("ssid"));
            reply.put("uid", account.getString("uid"));
        } else if ("ams/refreshssid".equals(path)) {
            JSONObject account = account(value(pairs, "ssid"));
            if (account == null) {
                return 1;
            }
            reply.put("ssid", login(account.getString("phone")).getString("ssid"));
        } else {
            return 404;
        }
        return 0;
    }

    private void report(List<String[]> pairs) {
        JSONObject report = JSON.parseObject(value(pairs, "msg"));
        report.put("datatype", value(pairs, "datatype"));
        mReports.add(report);
    }

    private String appKey(String appId) {
        for (JSONObject app : mSeed.getJSONArray("apps").toJavaList(JSONObject.class)) {
            if (app.getString("appId").equals(appId)) {
                return app.getString("signKey");
            }
        }
        return null;
    }

    /** The first row of the device table for this brand whose model is this one or absent, else {}. */
    private JSONObject audioDevice(String brand, String model) {
        for (JSONObject row : mSeed.getJSONArray("audiodevices").toJavaList(JSONObject.class)) {
            if (row.getString("brand").equalsIgnoreCase(brand)
                    && (!row.containsKey("model") || row.getString("model").equalsIgnoreCase(model))) {
                JSONObject settings = (JSONObject) row.clone();
                settings.remove("brand");
                settings.remove("model");
                return settings;
            }
        }
        return new JSONObject();
    }

    /** The SHA-1 sign: of the values sorted as sent, each URL-decoded, then the app's sign key. */
    private static boolean signed(List<String[]> pairs, String signKey) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(
                    (signedText(pairs) + signKey).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equals(value(pairs, "sign"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The engine's sign: the same text, RC4-encoded with the engine's key, then Base64. */
    private static boolean encryptSigned(List<String[]> pairs) {
        byte[] sign = Base64.getDecoder().decode(value(pairs, "sign"));
        return new String(KeyEncrypt.getInstance().pub_UGoGetRc4_RC4BaseJNI(sign), StandardCharsets.UTF_8)
                .equals(signedText(pairs));
    }

    private static String signedText(List<String[]> pairs) {
        List<String> values = new ArrayList<String>();
        for (String[] pair : pairs) {
            if (!"sign".equals(pair[0])) {
                values.add(pair[1]);
            }
        }
        Collections.sort(values);
        StringBuilder text = new StringBuilder();
        for (String value : values) {
            text.append(URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return text.toString();
    }

    /** The raw name=value pairs of a query or form body, in order. */
    private static List<String[]> pairs(String form) {
        List<String[]> pairs = new ArrayList<String[]>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                pairs.add(new String[] {eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1)});
            }
        }
        return pairs;
    }

    /** A parameter URL-decoded, except the sign, whose Base64 '+' is literal; "" when absent. */
    private static String value(List<String[]> pairs, String name) {
        for (String[] pair : pairs) {
            if (pair[0].equals(name)) {
                return "sign".equals(name) ? pair[1] : URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
