// Stand-in for the mall's backend, used by tests and the start example: the me tab: user home, profile and avatar upload, settings, feedback, delivery addresses.
package mallserver;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The user's page and profile, upload tokens with the upload and file paths that the com.qiniu
 * stand-in and image loads reach, the settings row, feedback and the user's delivery addresses.
 * Regions (for address names) and settings come from user.json; the about page is about.html.
 */
final class UserRoutes {
    /** Where an uploaded file is served: the file path with its key. */
    private static final String FILE_URL = "http://img.mall.example/file?key=";

    private UserRoutes() {
    }

    static void addTo(MallServer server) {
        server.store().seed("/mallserver/user.json");
        server.route("user/getUserHomeInfo", call -> {
            JSONObject user = call.user();
            long usrId = user.getLongValue("usrId");
            JSONObject home = new JSONObject(true);
            for (String key : new String[] {"headPicUrl", "inviteCode", "name", "phone"}) {
                home.put(key, user.get(key));
            }
            home.put("collectProductNum", call.store.findAll("collectProducts", "usrId", usrId).size());
            home.put("collectMerchantNum", call.store.findAll("collectMerchants", "usrId", usrId).size());
            int[] counts = new int[10];
            for (JSONObject order : call.store.findAll("orders", "usrId", usrId)) {
                counts[order.getIntValue("status") / 10 % 10]++;
            }
            home.put("needConfirmeNum", counts[1] + counts[2]);
            home.put("needPayNum", counts[3]);
            home.put("needDeliverNum", counts[4]);
            home.put("haveDeliveredNum", counts[5]);
            return home;
        });
        server.route("user/updateUserBaseInfo", call -> {
            JSONObject user = call.user();
            if (call.body.containsKey("headPic")) {
                user.put("headPicUrl", call.str("headPic"));
            }
            if (call.body.containsKey("name")) {
                if (call.str("name").isEmpty()) {
                    throw call.fail("昵称不能为空");
                }
                user.put("name", call.str("name"));
            }
            if (call.body.containsKey("phone")) {
                user.put("phone", call.str("phone"));
            }
            return "ok";
        });
        server.route("get_token", call -> {
            JSONObject user = call.user();
            if (call.str("bucketName").isEmpty()) {
                throw call.fail("缺少空间名");
            }
            JSONObject token = new JSONObject(true);
            token.put("token", UUID.randomUUID().toString().replace("-", ""));
            token.put("key", call.str("bucketName") + "_" + user.getLongValue("usrId") + "_" + System.nanoTime() + ".jpg");
            token.put("url", FILE_URL + token.getString("key"));
            call.store.table("uploadTokens").add(token);
            return token;
        });
        // the com.qiniu stand-in posts the file's bytes here, with token and key in the query
        server.route("upload", call -> {
            JSONObject token = call.store.find("uploadTokens", "token", call.str("token"));
            if (token == null || !token.getString("key").equals(call.str("key"))) {
                // the upload client reads the HTTP status, not the envelope
                return call.raw(401, "text/plain; charset=UTF-8", "上传凭证无效".getBytes(StandardCharsets.UTF_8));
            }
            call.store.table("uploadTokens").remove(token);
            call.store.remove("files", "key", token.getString("key"));
            JSONObject file = new JSONObject(true);
            file.put("key", token.getString("key"));
            file.put("bytes", call.input);
            call.store.table("files").add(file);
            JSONObject reply = new JSONObject(true);
            reply.put("key", file.getString("key"));
            reply.put("size", call.input.length);
            return reply;
        });
        // uploaded pictures and the seeded app package; image loads append "?imageMogr2/..." to
        // the file's url, which ends up in the key
        server.route("file", call -> {
            // Everything from the first "?" on is cut from the key, so "imageMogr2/..." parameters
            // only select the file and the stored bytes come back unchanged, unlike Qiniu's image
            // service, which applies those operations before serving the picture.
            JSONObject file = call.store.find("files", "key", call.str("key").replaceAll("\\?.*", ""));
            if (file == null) {
                throw call.fail("文件不存在");
            }
            String type = file.getString("key").endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
            return call.raw(type, file.getBytes("bytes"));
        });
        server.route("system/setting", call -> {
            JSONObject row = call.store.table("settings").get(0);
            JSONObject setting = new JSONObject(true);
            for (String key : new String[] {"aboutwe", "clientVersion", "copyright", "downloadUrl", "tel"}) {
                setting.put(key, row.get(key));
            }
            return setting;
        });
        // the page that the settings row's aboutwe names, about.html beside this file
        server.route("about.html", call -> {
            try (InputStream in = UserRoutes.class.getResourceAsStream("/mallserver/about.html")) {
                return call.raw("text/html; charset=UTF-8", in.readAllBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        server.route("system/feedback/add", call -> {
            if (call.str("content").isEmpty()) {
                throw call.fail("请填写反馈内容");
            }
            JSONObject user = call.store.sessionUser(call.sessionKey);
            JSONObject feedback = new JSONObject(true);
            feedback.put("usrId", user == null ? 0 : user.getLongValue("usrId"));
            for (String key : new String[] {"content", "mobile", "dev_city", "app_version"}) {
                feedback.put(key, call.str(key));
            }
            call.store.insert("feedbacks", "id", feedback);
            return "ok";
        });
        server.route("deliveryAddr/userDeliveryAddrs", call -> {
            JSONObject list = new JSONObject(true);
            list.put("list", call.store.findAll("addresses", "usrId", call.user().getLongValue("usrId")));
            return list;
        });
        server.route("deliveryAddr/getDefaultrDeliveryAddress", call -> {
            JSONObject found = new JSONObject(true);
            for (JSONObject address : call.store.findAll("addresses", "usrId", call.user().getLongValue("usrId"))) {
                if (address.getIntValue("isDefault") == 1) {
                    found.put("address", address);
                }
            }
            return found;
        });
        server.route("deliveryAddr/add", call -> {
            JSONObject user = call.user();
            JSONObject address = new JSONObject(true);
            address.put("usrId", user.getLongValue("usrId"));
            address.put("userId", user.getLongValue("usrId"));
            fill(call, address);
            call.store.insert("addresses", "id", address);
            return "ok";
        });
        server.route("deliveryAddr/modify", call -> {
            fill(call, owned(call));
            return "ok";
        });
        server.route("deliveryAddr/remove", call -> {
            call.store.table("addresses").remove(owned(call));
            return "ok";
        });
    }

    /** The address of the request's addressId, which must be the logged-in user's. */
    private static JSONObject owned(Call call) {
        long usrId = call.user().getLongValue("usrId");
        JSONObject address = call.store.find("addresses", "id", call.lng("addressId"));
        if (address == null || address.getLongValue("usrId") != usrId) {
            throw call.fail("收货地址不存在");
        }
        return address;
    }

    /** Sets an address's fields from the request, its region names from its codes and, when it is the default, clears the others'. */
    private static void fill(Call call, JSONObject address) {
        String[] texts = {"deliveryName", "deliveryPhone", "address"};
        for (String key : texts) {
            if (call.str(key).isEmpty()) {
                throw call.fail("请填写完整的收货地址");
            }
        }
        String[] codes = {"locProvince", "locCity", "locArea"};
        String[] names = {"provinceName", "cityName", "areaName"};
        List<String> found = new ArrayList<String>();
        for (int i = 0; i < codes.length; i++) {
            JSONObject region = call.store.find("regions", "id", call.lng(codes[i]));
            if (region == null || (i > 0 && region.getLongValue("parent") != call.lng(codes[i - 1]))) {
                throw call.fail("所在地区有误");
            }
            found.add(region.getString("name"));
        }
        for (String key : texts) {
            address.put(key, call.str(key));
        }
        for (int i = 0; i < codes.length; i++) {
            address.put(codes[i], call.num(codes[i]));
            address.put(names[i], found.get(i));
        }
        address.put("isDefault", call.num("isDefault"));
        address.put("updateTime", System.currentTimeMillis());
        if (address.getIntValue("isDefault") == 1) {
            for (JSONObject other : call.store.findAll("addresses", "usrId", address.getLongValue("usrId"))) {
                if (other != address) {
                    other.put("isDefault", 0);
                }
            }
        }
    }
}
