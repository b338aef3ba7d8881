// Stand-in for the mall's backend, used by tests and the start example: one request to a route.
package mallserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The request's parameters (JSON body, else form body, plus the query string), its session and
 * the helpers routes share.
 */
public final class Call {
    public final MallServer server;
    public final Store store;
    public final String method;
    /** The raw request body, for uploads. */
    public final byte[] input;
    public final JSONObject body;
    public final String sessionKey;
    String mRawType;
    int mRawStatus = 200;
    byte[] mRawBody;

    Call(MallServer server, HttpExchange exchange, byte[] input) {
        this.server = server;
        this.store = server.store();
        this.method = exchange.getRequestMethod();
        this.input = input;
        String text = new String(input, StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        if (type != null && type.contains("form-urlencoded")) {
            addForm(text);
        }
        addForm(exchange.getRequestURI().getRawQuery());
        String key = body.getString("sessionKey");
        sessionKey = key == null || key.isEmpty() ? exchange.getRequestHeaders().getFirst("sessionKey") : key;
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        try {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (!body.containsKey(name)) {
                    body.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A parameter as trimmed text, "" when absent. */
    public String str(String key) {
        String value = body.getString(key);
        return value == null ? "" : value.trim();
    }

    /** A whole-number parameter, 0 when absent. */
    public long lng(String key) {
        String value = str(key);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    public int num(String key) {
        return (int) lng(key);
    }

    /** The logged-in user's row; without a valid session the call ends with code 600. */
    public JSONObject user() {
        JSONObject user = store.sessionUser(sessionKey);
        if (user == null) {
            throw new Failure(600, "notLogin", "您还没有登录，请先登录");
        }
        return user;
    }

    /** To throw: ends the call with code 500 and this message for the user. */
    public Failure fail(String message) {
        return new Failure(500, "error", message);
    }

    /** Answers these bytes as they are instead of the envelope; returns null for the route to return. */
    public Object raw(String contentType, byte[] bytes) {
        return raw(200, contentType, bytes);
    }

    /** The same with an HTTP status, for clients that read the status rather than the envelope (uploads). */
    public Object raw(int status, String contentType, byte[] bytes) {
        mRawStatus = status;
        mRawType = contentType;
        mRawBody = bytes;
        return null;
    }

    /**
     * One page of rows, as the list models want it: {listKey: [...], page: PageModel}, with the
     * request's pageNo (from 0) and pageSize (10 when absent).
     */
    public JSONObject page(String listKey, List<?> rows) {
        int size = num("pageSize") > 0 ? num("pageSize") : 10;
        int from = Math.min(rows.size(), num("pageNo") * size);
        JSONObject page = new JSONObject(true);
        page.put("pageNo", num("pageNo"));
        page.put("pageSize", size);
        page.put("totalCounts", rows.size());
        page.put("totalPage", (rows.size() + size - 1) / size);
        JSONObject reply = new JSONObject(true);
        reply.put(listKey, new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + size)))));
        reply.put("page", page);
        return reply;
    }

    /** Ends a call with a code other than 200 and a message for the user. */
    public static final class Failure extends RuntimeException {
        final int mCode;
        final String mId;

        Failure(int code, String id, String message) {
            super(message);
            mCode = code;
            mId = id;
        }
    }
}
