// Stand-in for the mall's backend, used by tests and the start example: the home tab: index, city, platform coupons, version and session checks, message box.
package mallserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home index of a city (banners, hot shops and categories, platform coupons, suggested goods,
 * all from catalog.json's tables), receiving coupons, the client version (user.json's settings
 * row), the session check and the message box ("messages" rows; "messageReads" {usrId, objId}
 * marks what a user has read).
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void addTo(MallServer server) {
        server.route("home/index", call -> {
            long cityId = call.lng("cityId");
            JSONObject index = new JSONObject(true);
            List<JSONObject> banners = new ArrayList<JSONObject>();
            for (JSONObject banner : call.store.findAll("banners", "cityId", cityId)) {
                if (banner.getIntValue("status") == 1) {
                    banners.add(banner);
                }
            }
            banners.sort(Comparator.comparingInt(b -> b.getIntValue("sort")));
            index.put("adList", banners);
            List<JSONObject> shops = new ArrayList<JSONObject>();
            for (JSONObject shop : call.store.findAll("shops", "locCity", cityId)) {
                if (shop.getIntValue("isHome") == 1) {
                    shops.add(shop);
                }
            }
            index.put("homeMerchantList", shops);
            List<JSONObject> categories = new ArrayList<JSONObject>();
            for (JSONObject category : call.store.findAll("categories", "layer", 1)) {
                if (category.getIntValue("isHome") == 1) {
                    categories.add(category);
                }
            }
            categories.sort(Comparator.comparingInt(c -> c.getIntValue("sort")));
            index.put("businessCategoryList", categories);
            List<JSONObject> coupons = new ArrayList<JSONObject>();
            long now = System.currentTimeMillis();
            for (JSONObject coupon : call.store.findAll("coupons", "merchantId", 0)) {
                if (coupon.getIntValue("type") == 1 && coupon.getIntValue("status") == 1 && coupon.getLongValue("showBeginTime") <= now
                        && now <= coupon.getLongValue("showEndTime")) {
                    coupons.add(coupon);
                }
            }
            index.put("platformCouponList", coupons);
            List<JSONObject> goods = new ArrayList<JSONObject>();
            for (JSONObject good : call.store.findAll("goods", "isSuggest", 1)) {
                JSONObject shop = call.store.find("shops", "merchantId", good.get("merchantId"));
                if (good.getIntValue("status") == 1 && shop != null && shop.getLongValue("locCity") == cityId) {
                    goods.add(good);
                }
            }
            index.put("suggestProductList", goods);
            return index;
        });
        server.route("coupon/receivePlatformCoupon", call -> receiveCoupon(call, true));
        server.route("system/clientVersion", call -> {
            JSONObject row = call.store.table("settings").get(0);
            JSONObject version = new JSONObject(true);
            for (String key : new String[] {"clientVersion", "mustVersion", "downloadUrl", "updateDes"}) {
                version.put(key, row.get(key));
            }
            return version;
        });
        server.route("checkSSO", call -> {
            JSONObject user = call.store.sessionUser(call.sessionKey);
            JSONObject sso = new JSONObject(true);
            sso.put("ok", user != null);
            sso.put("user", user == null ? null : PassportRoutes.userInfo(user));
            return sso;
        });
        server.route("messageBox/get_messagebox", call -> call.page("messageList", messages(call, 1)));
        server.route("messageBox/getMessageBoxListV215", call -> {
            List<JSONObject> rows = messages(call, call.lng("type"));
            JSONObject reply = call.page("messageBoxList", rows);
            reply.put("totalCounts", rows.size());
            return reply;
        });
        server.route("messageBox/read_full_article", call -> {
            JSONObject message = call.store.find("messages", "objId", call.lng("objId"));
            if (message == null) {
                throw call.fail("消息不存在");
            }
            JSONObject user = call.store.sessionUser(call.sessionKey);
            if (user != null && read(call, user, message.getLongValue("objId")) == 0) {
                JSONObject mark = new JSONObject(true);
                mark.put("usrId", user.get("usrId"));
                mark.put("objId", message.get("objId"));
                call.store.table("messageReads").add(mark);
            }
            return "<html><body><h3>" + message.getString("title") + "</h3><p>" + message.getString("content")
                    + "</p></body></html>";
        });
    }

    /**
     * A coupon definition the logged-in user takes into "userCoupons": a platform one (merchantId
     * 0) or a shop's, while some are left and the user holds fewer than its perUser.
     */
    static String receiveCoupon(Call call, boolean platform) {
        JSONObject user = call.user();
        JSONObject coupon = call.store.find("coupons", "id", call.lng("couponId"));
        if (coupon == null || (coupon.getLongValue("merchantId") == 0) != platform) {
            throw call.fail("优惠券不存在");
        }
        long now = System.currentTimeMillis();
        if (coupon.getIntValue("status") != 1 || now > coupon.getLongValue("useEndTime")) {
            throw call.fail("优惠券已过期");
        }
        int held = 0;
        for (JSONObject mine : call.store.findAll("userCoupons", "usrId", user.get("usrId"))) {
            if (mine.getLongValue("couponId") == coupon.getLongValue("id")) {
                held++;
            }
        }
        if (held >= Math.max(1, coupon.getIntValue("perUser"))) {
            throw call.fail("您已领取过该优惠券");
        }
        if (coupon.getIntValue("surplusNum") <= 0) {
            throw call.fail("优惠券已领完");
        }
        coupon.put("surplusNum", coupon.getIntValue("surplusNum") - 1);
        JSONObject mine = new JSONObject(true);
        mine.put("usrId", user.get("usrId"));
        mine.put("couponId", coupon.get("id"));
        mine.put("status", 0);
        call.store.insert("userCoupons", "id", mine);
        return "领取成功";
    }

    /** The messages of a type for everyone and for the caller, newest first, with isRead. */
    private static List<JSONObject> messages(Call call, long type) {
        JSONObject user = call.user();
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject message : call.store.findAll("messages", "type", type)) {
            long to = message.getLongValue("usrId");
            if (to == 0 || to == user.getLongValue("usrId")) {
                JSONObject row = (JSONObject) message.clone();
                row.put("isRead", read(call, user, message.getLongValue("objId")));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("createTime")).reversed());
        return rows;
    }

    private static int read(Call call, JSONObject user, long objId) {
        for (JSONObject mark : call.store.findAll("messageReads", "usrId", user.get("usrId"))) {
            if (mark.getLongValue("objId") == objId) {
                return 1;
            }
        }
        return 0;
    }
}
