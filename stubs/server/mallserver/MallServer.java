// Stand-in for the mall's backend, used by tests and the start example: the HTTP server.
package mallserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the app's requests on a free loopback port, routing by path whatever the host, and
 * answers {code: 200|500|600, messages: [{id, message}], data: {time, response}}. Each area of
 * paths is a class that adds its routes in the constructor; all work on one {@link Store}.
 */
public final class MallServer {
    /** The seed file that {@link #start()} loads from the class path. */
    public static final String SEED = "/mallserver/seed.json";

    private final Map<String, Route> mRoutes = new HashMap<String, Route>();
    private final Store mStore;
    private HttpServer mHttp;

    private MallServer(Store store) {
        mStore = store;
        PassportRoutes.addTo(this);
        HomeRoutes.addTo(this);
        CatalogRoutes.addTo(this);
        CartRoutes.addTo(this);
        OrderRoutes.addTo(this);
        UserRoutes.addTo(this);
        CouponRoutes.addTo(this);
        ImRoutes.addTo(this);
        BonusRoutes.addTo(this);
        CatalogRoutes.addPictures(this);
        callserver.CallServer.install(this);
    }

    public static MallServer start() {
        return start(SEED);
    }

    /** Starts on 127.0.0.1 at a free port, with the store seeded from a class path resource. */
    public static MallServer start(String seedResource) {
        MallServer server = new MallServer(Store.load(seedResource));
        try {
            server.mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.mHttp.createContext("/", server::handle);
        server.mHttp.start();
        return server;
    }

    /** "http://127.0.0.1:PORT", the origin to point the app's server setting at. */
    public String url() {
        return "http://127.0.0.1:" + mHttp.getAddress().getPort();
    }

    public void stop() {
        mHttp.stop(0);
    }

    public Store store() {
        return mStore;
    }

    /** The last SMS code sent to a mobile and not yet used, or null. */
    public String lastSmsCode(String mobile) {
        return mStore.lastSmsCode(mobile);
    }

    /** The text of a captcha that the verifyCode path handed out, or null. */
    public String captcha(String token) {
        return mStore.captcha(token);
    }

    /** Serves a path, given without leading slash, e.g. "coupon/receiveRedeemCoupon". */
    public void route(String path, Route route) {
        mRoutes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // "//coupon/x" parses as host "coupon", so take the request line's text as it came
            URI uri = exchange.getRequestURI();
            String path = (uri.getScheme() == null ? uri.toString() : uri.getRawPath())
                    .replaceAll("\\?.*", "").replaceAll("/+", "/").replaceAll("^/|/$", "");
            Route route = mRoutes.get(path);
            if (route == null) {
                send(exchange, 404, "text/plain; charset=UTF-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] input = exchange.getRequestBody().readAllBytes();
            JSONObject reply = new JSONObject(true);
            JSONArray messages = new JSONArray();
            Object response = null;
            Call call = null;
            synchronized (mStore) {
                try {
                    call = new Call(this, exchange, input);
                    response = route.serve(call);
                    reply.put("code", 200);
                } catch (Call.Failure f) {
                    reply.put("code", f.mCode);
                    messages.add(message(f.mId, f.getMessage()));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply.put("code", 500);
                    messages.add(message("error", "服务器出错：" + e));
                }
            }
            if (call != null && call.mRawType != null) {
                send(exchange, call.mRawStatus, call.mRawType, call.mRawBody);
                return;
            }
            JSONObject data = new JSONObject(true);
            data.put("time", System.currentTimeMillis());
            data.put("response", response);
            reply.put("messages", messages);
            reply.put("data", data);
            send(exchange, 200, "application/json; charset=UTF-8", JSON.toJSONBytes(reply));
        } finally {
            exchange.close();
        }
    }

    private static JSONObject message(String id, String text) {
        JSONObject message = new JSONObject(true);
        message.put("id", id);
        message.put("message", text);
        return message;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
