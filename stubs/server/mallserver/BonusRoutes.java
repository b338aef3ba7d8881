// Stand-in for the mall's backend, used by tests and the start example: the paths only the later version's screens call (bonus, invites, redeem codes, shop coupons, goods and orders).
package mallserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Bonus ("bonusRecords", InviteRecordModel keys; operType 1 sign, 2 shopping, 3 invited a friend,
 * 4 registered by invitation: credits; any other: a payment), invites (users.invitedBy, credited
 * on the next bonus call), redeem codes ("redeemCodes" {redeemCode, couponId, usrId}, usrId 0
 * until used), a merchant's coupons, and the later version's goods detail, price and pictures,
 * bought goods, buy-again and order track, on the catalog's, cart's and orders' tables.
 */
final class BonusRoutes {
    static final int SIGN_BONUS = 5;
    static final int INVITE_BONUS = 20;

    private BonusRoutes() {
    }

    static void addTo(MallServer server) {
        server.store().seed("/mallserver/bonus.json");
        server.route("personalBonus/goSigned", call -> {
            JSONObject user = call.user();
            if (signedToday(call, user)) {
                throw call.fail("今天已经签到过了");
            }
            addRecord(call, user, 1, SIGN_BONUS, "", System.currentTimeMillis());
            return "ok";
        });
        server.route("personalBonus/queryMyBonusDetails", call -> {
            List<JSONObject> records = records(call, call.user(), 0);
            JSONObject details = new JSONObject(true);
            details.put("bonus", SIGN_BONUS);
            details.put("curBonus", total(call, call.user()));
            details.put("isLogin", signedToday(call, call.user()) ? 1 : 0);
            details.put("trajectoryList", records.subList(0, Math.min(10, records.size())));
            return details;
        });
        server.route("personalBonus/queryMyBonusList",
                call -> call.page("myBonusList", records(call, call.user(), call.num("type"))));
        server.route("bonusDetails.html", call -> page(call, "材宝规则", "每日签到得" + SIGN_BONUS
                + "材宝；每邀请一位好友注册，双方各得" + INVITE_BONUS + "材宝。"));
        server.route("cdkey.html", call -> page(call, "兑换码说明", "每个兑换码只能使用一次，兑换的优惠券可在我的优惠券中查看。"));
        server.route("personalBonus/inviteFriendInit", call -> {
            JSONObject user = call.user();
            JSONObject share = new JSONObject(true);
            share.put("title", "注册领材宝");
            share.put("content", "用我的邀请码" + user.getString("inviteCode") + "注册，送" + INVITE_BONUS + "材宝");
            share.put("url", "http://m.mall.example/invite.html?inviteCode=" + user.getString("inviteCode"));
            share.put("image", "");
            share.put("inviteCode", user.getString("inviteCode"));
            share.put("inviteBonus", INVITE_BONUS);
            return share;
        });
        server.route("personalBonus/inviteRecordList", call -> {
            List<JSONObject> invites = new ArrayList<JSONObject>();
            for (JSONObject record : records(call, call.user(), 1)) {
                if (record.getIntValue("operType") == 3) {
                    invites.add(record);
                }
            }
            return call.page("inviteRecord", invites);
        });
        server.route("coupon/receiveRedeemCoupon", call -> {
            JSONObject user = call.user();
            JSONObject code = call.store.find("redeemCodes", "redeemCode", call.str("redeemCode"));
            if (code == null) {
                throw call.fail("兑换码不存在");
            }
            if (code.getLongValue("usrId") != 0) {
                throw call.fail("兑换码已被使用");
            }
            code.put("usrId", user.getLongValue("usrId"));
            JSONObject mine = new JSONObject(true);
            mine.put("usrId", user.getLongValue("usrId"));
            mine.put("couponId", code.getLongValue("couponId"));
            mine.put("status", 0);
            call.store.insert("userCoupons", "id", mine);
            JSONObject coupon = new JSONObject(true);
            coupon.putAll(call.store.find("coupons", "id", code.get("couponId")));
            coupon.put("redeemCode", code.getString("redeemCode"));
            JSONObject reply = new JSONObject(true);
            reply.put("merchantCoupon", coupon);
            return reply;
        });
        server.route("coupon/getMerchantCouponList", call -> {
            JSONObject reply = new JSONObject(true);
            reply.put("merchantCouponList", call.store.findAll("coupons", "merchantId", call.lng("merchantId")));
            return reply;
        });
        server.route("product/getProductPicList", call -> {
            JSONObject reply = new JSONObject(true);
            reply.put("merchantProductPicList", call.store.findAll("productPictures", "productIdx", call.lng("productIdx")));
            return reply;
        });
        server.route("product/getProductDetailV300", CatalogRoutes::productDetail);
        server.route("product/getProductPriceV300", call -> {
            JSONObject reply = new JSONObject(true);
            for (JSONObject spec : call.store.findAll("productPrices", "productIdx", call.lng("productIdx"))) {
                if (CartRoutes.sameSpec(spec, call.str("priceFactor1"), call.str("priceFactor2"))) {
                    reply.put("productPrice", spec);
                }
            }
            return reply;
        });
        server.route("bMerchant/buyedMerchantGoodsV300", call -> {
            List<JSONObject> goods = new ArrayList<JSONObject>();
            List<JSONObject> orders = call.store.findAll("orders", "usrId", call.user().get("usrId"));
            for (int o = orders.size() - 1; o >= 0; o--) {
                for (JSONObject detail : call.store.findAll("orderDetails", "orderId", orders.get(o).get("id"))) {
                    JSONObject child = CartRoutes.child(call, detail, detail.getLongValue("id"));
                    boolean known = child.getIntValue("type") != 1;
                    for (JSONObject g : goods) {
                        known |= g.getString("productIdx").equals(child.getString("productIdx"))
                                && CartRoutes.sameSpec(g, child.getString("priceFactor1"), child.getString("priceFactor2"));
                    }
                    if (!known) {
                        child.put("merchantName", call.store.find("shops", "merchantId", child.get("merchantId"))
                                .get("merchantName"));
                        goods.add(child);
                    }
                }
            }
            return call.page("list", goods);
        });
        server.route("bOrder/buyAgainV300", OrderRoutes::buyAgain);
        server.route("bOrder/getOrderHandleProcessList", call -> {
            JSONObject order = call.store.find("orders", "orderNo", call.str("orderNo"));
            if (order == null || order.getLongValue("usrId") != call.user().getLongValue("usrId")) {
                throw call.fail("订单不存在");
            }
            int status = order.getIntValue("status");
            List<JSONObject> steps = new ArrayList<JSONObject>();
            steps.add(step(order, order.getIntValue("payType") == 1 ? 30 : 40, order.getLongValue("createTime")));
            if (order.getIntValue("payType") == 1 && order.getLongValue("payTime") > 0) {
                steps.add(0, step(order, 40, order.getLongValue("payTime")));
            }
            for (int done : new int[] {50, 60}) {
                if (status >= done && status <= 60) {
                    steps.add(0, step(order, done, order.getLongValue("updateTime")));
                }
            }
            if (status > 60) {
                steps.add(0, step(order, status, order.getLongValue("updateTime")));
            }
            JSONObject reply = new JSONObject(true);
            reply.put("orderHandleProcessList", steps);
            return reply;
        });
    }

    private static Object page(Call call, String title, String text) {
        return call.raw("text/html; charset=UTF-8", ("<html><body><h3>" + title + "</h3><p>" + text
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** One OrderStatusProcessModel step of an order. */
    private static JSONObject step(JSONObject order, int status, long time) {
        JSONObject step = new JSONObject(true);
        step.put("orderNo", order.getString("orderNo"));
        step.put("status", status);
        step.put("payType", order.getIntValue("payType"));
        step.put("operTime", time);
        return step;
    }

    private static boolean credit(JSONObject record) {
        int type = record.getIntValue("operType");
        return type >= 1 && type <= 4;
    }

    /** The user's records, newest first: type 0 all, 1 credits, 2 payments; invites are credited first. */
    private static List<JSONObject> records(Call call, JSONObject user, int type) {
        creditInvites(call, user);
        List<JSONObject> records = new ArrayList<JSONObject>();
        for (JSONObject record : call.store.findAll("bonusRecords", "userId", user.get("usrId"))) {
            if (type == 0 || credit(record) == (type == 1)) {
                records.add(record);
            }
        }
        Collections.sort(records, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("operTime"), a.getLongValue("operTime"));
            }
        });
        return records;
    }

    private static int total(Call call, JSONObject user) {
        int total = 0;
        for (JSONObject record : call.store.findAll("bonusRecords", "userId", user.get("usrId"))) {
            total += credit(record) ? record.getIntValue("changeBonus") : -record.getIntValue("changeBonus");
        }
        return total;
    }

    /** Credits the user for each friend registered with the user's invite code, and for being invited. */
    private static void creditInvites(Call call, JSONObject user) {
        List<JSONObject> mine = call.store.findAll("bonusRecords", "userId", user.get("usrId"));
        for (JSONObject friend : call.store.findAll("users", "invitedBy", user.get("usrId"))) {
            if (!has(mine, 3, friend.getString("usrMobile"))) {
                addRecord(call, user, 3, INVITE_BONUS, friend.getString("usrMobile"), friend.getLongValue("createTime"));
            }
        }
        if (user.getLongValue("invitedBy") != 0 && !has(mine, 4, "")) {
            addRecord(call, user, 4, INVITE_BONUS, "", user.getLongValue("createTime"));
        }
    }

    private static boolean has(List<JSONObject> records, int operType, String objId) {
        for (JSONObject record : records) {
            if (record.getIntValue("operType") == operType && objId.equals(record.getString("objId"))) {
                return true;
            }
        }
        return false;
    }

    private static void addRecord(Call call, JSONObject user, int operType, int bonus, String objId, long time) {
        JSONObject record = new JSONObject(true);
        record.put("userId", user.getLongValue("usrId"));
        record.put("operType", operType);
        record.put("changeBonus", bonus);
        record.put("curBonus", total(call, user) + bonus);
        record.put("objId", objId);
        record.put("operTime", time);
        call.store.insert("bonusRecords", "id", record);
    }

    private static boolean signedToday(Call call, JSONObject user) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        for (JSONObject record : call.store.findAll("bonusRecords", "userId", user.get("usrId"))) {
            if (record.getIntValue("operType") == 1 && record.getLongValue("operTime") >= today.getTimeInMillis()) {
                return true;
            }
        }
        return false;
    }
}
