// Stand-in for the mall's backend, used by tests and the start example: its in-memory data.
package mallserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Tables of JSON rows (keys as the app's models name them), seeded from a JSON file whose
 * arrays are the tables, plus sessions, SMS codes and captchas. Every method locks the store.
 */
public final class Store {
    private final JSONObject mTables;
    private final Map<String, Long> mSessions = new HashMap<String, Long>();
    private final Map<String, String> mSmsCodes = new HashMap<String, String>();
    private final Map<String, String> mCaptchas = new HashMap<String, String>();
    private final Random mRandom = new Random();

    Store(JSONObject tables) {
        mTables = tables;
    }

    /** Reads a seed file from the class path, e.g. {@link MallServer#SEED}. */
    static Store load(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalArgumentException("no seed file " + resource);
            }
            return new Store(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Adds the tables of another seed file on the class path, e.g. an area's data, to these. */
    public synchronized void seed(String resource) {
        JSONObject more = load(resource).mTables;
        for (String table : more.keySet()) {
            if (more.get(table) instanceof JSONArray) {
                table(table).addAll(more.getJSONArray(table).toJavaList(JSONObject.class));
            }
        }
    }

    /** The live rows of a table, made empty when the seed has none. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized List<JSONObject> table(String name) {
        JSONArray rows = mTables.getJSONArray(name);
        if (rows == null) {
            mTables.put(name, rows = new JSONArray());
        }
        return (List) rows;
    }

    /** Values match when their text does, so 7, 7L and "7" are one id. */
    public synchronized List<JSONObject> findAll(String table, String key, Object value) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized JSONObject find(String table, String key, Object value) {
        List<JSONObject> found = findAll(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the row with the next free id under idKey and its createTime. */
    public synchronized JSONObject insert(String table, String idKey, JSONObject row) {
        long id = 0;
        for (JSONObject r : table(table)) {
            id = Math.max(id, r.getLongValue(idKey));
        }
        row.put(idKey, id + 1);
        row.put("createTime", System.currentTimeMillis());
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, String key, Object value) {
        return table(table).removeAll(findAll(table, key, value));
    }

    /** Opens a session for a row of "users" and answers its key. */
    public synchronized String login(JSONObject user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(key, user.getLong("usrId"));
        return key;
    }

    public synchronized void logout(String sessionKey) {
        mSessions.remove(sessionKey);
    }

    /** The "users" row of a session, or null. */
    public synchronized JSONObject sessionUser(String sessionKey) {
        Long usrId = sessionKey == null ? null : mSessions.get(sessionKey);
        return usrId == null ? null : find("users", "usrId", usrId);
    }

    /** "Sends" a new 6-digit SMS code to a mobile; the last one sent is the valid one. */
    public synchronized String sendSms(String mobile) {
        String code = digits(6);
        mSmsCodes.put(mobile, code);
        return code;
    }

    public synchronized String lastSmsCode(String mobile) {
        return mSmsCodes.get(mobile);
    }

    /** True when code is the mobile's last SMS code, which is then used up. */
    public synchronized boolean useSmsCode(String mobile, String code) {
        return code.equals(mSmsCodes.get(mobile)) && mSmsCodes.remove(mobile) != null;
    }

    /** A new captcha of 4 digits; answers its token. */
    public synchronized String newCaptcha() {
        String token = UUID.randomUUID().toString().replace("-", "");
        mCaptchas.put(token, digits(4));
        return token;
    }

    public synchronized String captcha(String token) {
        return mCaptchas.get(token);
    }

    /** True when text is the token's captcha, which is then used up. */
    public synchronized boolean useCaptcha(String token, String text) {
        return text.equalsIgnoreCase(mCaptchas.get(token)) && mCaptchas.remove(token) != null;
    }

    private String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(mRandom.nextInt(10));
        }
        return sb.toString();
    }
}
