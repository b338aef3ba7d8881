// Stand-in for the mall's backend, used by tests and the start example: orders by status, order details and the actions on an order.
package mallserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders ("orders" with "orderDetails") by status: 10 awaiting the merchant's
 * confirmation, 20 awaiting the buyer's, 30 to pay, 40 to ship, 50 shipped, 60 done, 70
 * cancelled. Each action moves an order only from the statuses that allow it. The service phone
 * that a detail gives is the settings row's tel (user.json).
 */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void addTo(MallServer server) {
        server.store().seed("/mallserver/orders.json");
        server.route("bOrder/list", call -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            List<JSONObject> orders = call.store.findAll("orders", "usrId", call.user().get("usrId"));
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (call.str("status").isEmpty() || call.str("status").equals(orders.get(i).getString("status"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("order", orders.get(i));
                    row.put("merchant", call.store.find("shops", "merchantId", orders.get(i).get("merchantId")));
                    row.put("details", call.store.findAll("orderDetails", "orderId", orders.get(i).get("id")));
                    rows.add(row);
                }
            }
            return call.page("list", rows);
        });
        server.route("bOrder/detail", call -> {
            JSONObject order = order(call, call.lng("orderId"));
            JSONObject detail = new JSONObject(true);
            detail.put("order", order);
            detail.put("details", call.store.findAll("orderDetails", "orderId", order.get("id")));
            detail.put("merchant", call.store.find("shops", "merchantId", order.get("merchantId")));
            detail.put("coupons", order.getIntValue("status") == 30 ? CartRoutes.coupons(call, order, null)
                    : used(call, order));
            detail.put("servicePhone", call.store.table("settings").get(0).get("tel"));
            return detail;
        });
        server.route("bOrder/notifyConfirm", call -> {
            JSONObject order = order(call, call.lng("orderId"));
            allow(call, order.getIntValue("status") == 10, "提醒卖家确认");
            order.put("notifyConfirmTime", System.currentTimeMillis());
            return "ok";
        });
        server.route("bOrder/confirm", call -> {
            JSONObject order = order(call, call.lng("orderId"));
            allow(call, order.getIntValue("status") == 20, "确认");
            order.put("status", order.getIntValue("payType") == 1 ? 30 : 40);
            return "ok";
        });
        server.route("bOrder/notifySend", call -> {
            JSONObject order = order(call, call.lng("orderId"));
            allow(call, order.getIntValue("status") == 40, "提醒卖家发货");
            order.put("notifySendTime", System.currentTimeMillis());
            return "ok";
        });
        server.route("bOrder/confirmReceipt", call -> {
            JSONObject order = order(call, call.lng("orderId"));
            allow(call, order.getIntValue("status") == 50, "确认收货");
            order.put("status", 60);
            return "ok";
        });
        server.route("bOrder/cancel", call -> {
            JSONObject order = order(call, call.lng("orderId"));
            int status = order.getIntValue("status");
            allow(call, status == 10 || status == 30 || status == 40 && order.getIntValue("payType") == 3, "取消");
            for (JSONObject detail : call.store.findAll("orderDetails", "orderId", order.get("id"))) {
                for (JSONObject spec : call.store.findAll("productPrices", "productIdx", detail.get("productIdx"))) {
                    if (CartRoutes.sameSpec(spec, detail.getString("priceFactor1"), detail.getString("priceFactor2"))) {
                        spec.put("num", spec.getIntValue("num") + detail.getIntValue("num"));
                    }
                }
            }
            order.put("status", 70);
            return "ok";
        });
        server.route("bOrder/buyAgain", OrderRoutes::buyAgain);
    }

    /** Puts an order's goods back into the cart. */
    static Object buyAgain(Call call) {
        JSONObject order = order(call, call.lng("orderId"));
        for (JSONObject detail : call.store.findAll("orderDetails", "orderId", order.get("id"))) {
            JSONObject line = new JSONObject(true);
            line.put("idx", detail.get("productIdx"));
            line.put("priceFactor1", detail.get("priceFactor1"));
            line.put("priceFactor2", detail.get("priceFactor2"));
            line.put("num", detail.get("num"));
            CartRoutes.addToCart(call, line);
        }
        return "ok";
    }

    /** One of the user's orders. */
    static JSONObject order(Call call, Object orderId) {
        JSONObject order = call.store.find("orders", "id", orderId);
        if (order == null || !order.getString("usrId").equals(call.user().getString("usrId"))) {
            throw call.fail("订单不存在");
        }
        return order;
    }

    /** Fails with a message for the user when the order's status does not allow the action. */
    static void allow(Call call, boolean allowed, String action) {
        if (!allowed) {
            throw call.fail("订单当前状态不能" + action);
        }
    }

    /** The coupons paid with, as OrderConfirmCouponModel. */
    private static List<JSONObject> used(Call call, JSONObject order) {
        List<JSONObject> used = new ArrayList<JSONObject>();
        String ids = order.getString("couponIds");
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            JSONObject mine = call.store.find("userCoupons", "id", id);
            JSONObject row = new JSONObject(true);
            row.putAll(call.store.find("coupons", "id", mine.get("couponId")));
            row.put("id", mine.get("id"));
            row.put("couponId", mine.get("couponId"));
            row.put("status", 1);
            used.add(row);
        }
        return used;
    }
}
