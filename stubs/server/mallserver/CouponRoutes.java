// Stand-in for the mall's backend, used by tests and the start example: coupons, bills and collection lists.
package mallserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's coupons by state (rows of "userCoupons" joined to "coupons"), the user's accounts
 * with merchants ("bills", whose orders are the user's "orders" at that merchant, settled when
 * isSettle is 1) and the user's collected goods and shops. Data: coupons.json.
 */
final class CouponRoutes {
    /** The coupon rules page that the coupon lists point at. */
    static final String RULE_PATH = "coupon/useRule";

    private CouponRoutes() {
    }

    static void addTo(MallServer server) {
        server.store().seed("/mallserver/coupons.json");
        server.route("coupon/queryMyNotUseCoupon", call -> coupons(call, 0));
        server.route("coupon/queryMyHaveUseCoupon", call -> coupons(call, 1));
        server.route("coupon/queryMyOutOfDateCoupon", call -> coupons(call, 2));
        server.route(RULE_PATH, call -> call.raw("text/html; charset=UTF-8", ("<html><body><h3>优惠券使用说明</h3>"
                + "<p>每张优惠券限用一次，订单满指定金额可用，过期作废。</p></body></html>").getBytes(
                StandardCharsets.UTF_8)));
        server.route("merchantCustomer/listByBuyer", call -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject bill : call.store.findAll("bills", "usrId", call.user().get("usrId"))) {
                JSONObject row = new JSONObject(true);
                row.put("detail", detail(call, bill));
                row.put("merchant", call.store.find("shops", "merchantId", bill.get("merchantId")));
                rows.add(row);
            }
            return call.page("list", rows);
        });
        server.route("merchantCustomer/detail", call -> {
            JSONObject user = call.user();
            JSONObject bill = call.store.find("bills", "id", call.lng("id"));
            if (bill == null || !bill.getString("usrId").equals(user.getString("usrId"))) {
                throw call.fail("账单不存在");
            }
            List<JSONObject> orders = new ArrayList<JSONObject>();
            for (JSONObject order : orders(call, bill)) {
                if (order.getIntValue("isSettle") == call.num("isSettle")) {
                    orders.add(order);
                }
            }
            JSONObject reply = call.page("orderList", orders);
            reply.put("orderPage", reply.remove("page"));
            reply.put("detail", detail(call, bill));
            return reply;
        });
        server.route("product/queryCollectProductList", call -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject collect : newestFirst(call.store.findAll("collectProducts", "usrId", call.user().get("usrId")))) {
                JSONObject goods = call.store.find("goods", "idx", collect.get("productIdx"));
                if (goods != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("productIdx", goods.get("idx"));
                    row.put("name", goods.get("name"));
                    row.put("picUrl", goods.get("firstPicUrl"));
                    row.put("price", goods.get("price"));
                    row.put("productStatus", goods.get("status"));
                    rows.add(row);
                }
            }
            return call.page("collectProductList", rows);
        });
        server.route("bMerchant/queryCollectMerchantList", call -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject collect : newestFirst(call.store.findAll("collectMerchants", "usrId", call.user().get("usrId")))) {
                JSONObject shop = call.store.find("shops", "merchantId", collect.get("merchantId"));
                if (shop != null) {
                    rows.add(shop);
                }
            }
            return call.page("collectMerchantList", rows);
        });
    }

    /**
     * The user's coupons in one state: 0 unused, 1 used, 2 expired; an unused coupon whose use
     * time has ended counts as expired.
     */
    private static JSONObject coupons(Call call, int status) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject mine : call.store.findAll("userCoupons", "usrId", call.user().get("usrId"))) {
            JSONObject coupon = call.store.find("coupons", "id", mine.get("couponId"));
            if (coupon == null) {
                continue;
            }
            int state = mine.getIntValue("status");
            if (state == 0 && coupon.getLongValue("useEndTime") < System.currentTimeMillis()) {
                state = 2;
            }
            if (state == status) {
                JSONObject row = new JSONObject(true);
                row.putAll(coupon);
                row.put("id", mine.get("id"));
                row.put("couponId", coupon.get("id"));
                row.put("userId", mine.get("usrId"));
                row.put("status", state);
                row.put("useTime", mine.get("useTime"));
                rows.add(row);
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("couponList", newestFirst(rows));
        reply.put("couponright", "http://api.mall.example/" + RULE_PATH);
        return reply;
    }

    /** The user's orders at the bill's merchant. */
    private static List<JSONObject> orders(Call call, JSONObject bill) {
        List<JSONObject> orders = new ArrayList<JSONObject>();
        for (JSONObject order : call.store.findAll("orders", "usrId", bill.get("usrId"))) {
            if (order.getLongValue("merchantId") == bill.getLongValue("merchantId")) {
                orders.add(order);
            }
        }
        return newestFirst(orders);
    }

    /** The BillDetailModel of a bill: its repayments as stored, its order figures counted from its orders. */
    private static JSONObject detail(Call call, JSONObject bill) {
        JSONObject user = call.store.find("users", "usrId", bill.get("usrId"));
        JSONObject detail = new JSONObject(true);
        detail.put("id", bill.get("id"));
        detail.put("merchantId", bill.get("merchantId"));
        detail.put("userId", bill.get("usrId"));
        detail.put("usrName", user.get("name"));
        detail.put("usrMobile", user.get("usrMobile"));
        detail.put("createTime", bill.get("createTime"));
        detail.put("updateTime", bill.get("updateTime"));
        for (String key : new String[] {"onlineRepayAmount", "offlineRepayAmount", "onlineNosettledRepayAmount",
                "offlineNosettledRepayAmount"}) {
            detail.put(key, bill.getDoubleValue(key));
        }
        for (JSONObject order : orders(call, bill)) {
            boolean settled = order.getIntValue("isSettle") == 1;
            boolean online = order.getIntValue("payType") == 1;
            add(detail, online ? "onlineOrder" : "offlineOrder", order);
            add(detail, settled ? "finishOrder" : "unfinishOrder", order);
            if (!settled && !online) {
                add(detail, "offlineNosettledOrder", order);
            }
        }
        return detail;
    }

    /** Counts an order into the figures prefixNum and prefixAmount. */
    private static void add(JSONObject detail, String prefix, JSONObject order) {
        detail.put(prefix + "Num", detail.getIntValue(prefix + "Num") + 1);
        detail.put(prefix + "Amount", detail.getDoubleValue(prefix + "Amount") + order.getDoubleValue("totalPrice"));
    }

    /** Rows as added, newest first. */
    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> copy = new ArrayList<JSONObject>(rows);
        Collections.reverse(copy);
        return copy;
    }
}
