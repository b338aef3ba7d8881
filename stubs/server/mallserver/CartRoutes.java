// Stand-in for the mall's backend, used by tests and the start example: the purchase list (cart), quick re-order, order confirmation and payment.
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's cart ("cart" rows: carId, usrId, idx, merchantId, num, priceFactor1, priceFactor2,
 * price), checked against the goods' specs ("productPrices": price and stock num) when settling;
 * orders made from the cart or bought at once ("orders", "orderDetails", status 10 to start);
 * goods bought before; pay methods and transactions ("trans"). cart.json holds the freight per
 * merchant ("freights"), the pay methods ("payMethods") and the alipay notify URL and key ("alipay").
 */
final class CartRoutes {
    private CartRoutes() {
    }

    static void addTo(MallServer server) {
        server.store().seed("/mallserver/cart.json");
        server.route("shopCar/addShopCar", call -> {
            List<JSONObject> lines = lines(call, call.str("idx"), call.str("priceFactor1"), call.str("priceFactor2"),
                    call.str("num"));
            for (JSONObject line : lines) {
                addToCart(call, line);
            }
            return "ok";
        });
        server.route("shopCar/getMyShopCar", CartRoutes::myCart);
        server.route("shopCar/getMyShopCarV300", CartRoutes::myCart);
        server.route("shopCar/remove", call -> {
            call.store.table("cart").remove(cartLine(call, call.str("carId")));
            return "ok";
        });
        server.route("shopCar/updateProductNum", call -> {
            JSONObject line = null;
            for (JSONObject row : call.store.findAll("cart", "usrId", call.user().get("usrId"))) {
                if (row.getString("idx").equals(call.str("idx")) && sameSpec(row, call.str("priceFactor1"),
                        call.str("priceFactor2"))) {
                    line = row;
                }
            }
            if (line == null) {
                throw call.fail("购物车中没有该商品");
            }
            if (call.num("num") < 1) {
                throw call.fail("购买数量至少为1");
            }
            line.put("num", call.num("num"));
            return child(call, line, line.getLongValue("carId"));
        });
        server.route("shopCar/validate", call -> {
            Map<Long, List<JSONObject>> byMerchant = new LinkedHashMap<Long, List<JSONObject>>();
            for (String carId : call.str("carIds").split(",")) {
                JSONObject line = cartLine(call, carId);
                spec(call, line);
                group(byMerchant, line.getLongValue("merchantId")).add(child(call, line, line.getLongValue("carId")));
            }
            return orderIn(call, byMerchant);
        });
        server.route("bOrder/validate", call -> orderIn(call, buyNow(call)));
        server.route("shopCar/submit", call -> {
            JSONObject address = address(call);
            String[] carIds = call.str("carIds").split("`");
            List<List<JSONObject>> groups = new ArrayList<List<JSONObject>>();
            for (String ids : carIds) {
                List<JSONObject> lines = new ArrayList<JSONObject>();
                for (String carId : ids.split(",")) {
                    lines.add(cartLine(call, carId.trim()));
                }
                groups.add(lines);
            }
            List<JSONObject> orders = createOrders(call, address, new ArrayList<List<JSONObject>>(groups));
            for (List<JSONObject> lines : groups) {
                call.store.table("cart").removeAll(lines);
            }
            return ids(orders);
        });
        server.route("bOrder/submit", call -> ids(createOrders(call, address(call),
                new ArrayList<List<JSONObject>>(buyNow(call).values()))));
        server.route("bMerchant/buyedMerchant", call -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (Map.Entry<Long, List<JSONObject>> bought : bought(call).entrySet()) {
                JSONObject row = new JSONObject(true);
                row.put("merchant", call.store.find("shops", "merchantId", bought.getKey()));
                row.put("order", latestOrder(call, bought.getKey()));
                row.put("details", bought.getValue());
                rows.add(row);
            }
            return call.page("list", rows);
        });
        server.route("bMerchant/buyedMerchantGoods", call -> {
            List<JSONObject> goods = bought(call).get(call.lng("merchantId"));
            return call.page("list", goods == null ? new ArrayList<JSONObject>() : goods);
        });
        server.route("system/payMethodsV213", call -> {
            JSONObject reply = new JSONObject(true);
            reply.put("list", call.store.table("payMethods"));
            return reply;
        });
        server.route("merchantTrans/payOnline", call -> {
            JSONObject order = OrderRoutes.order(call, call.lng("orderId"));
            OrderRoutes.allow(call, order.getIntValue("status") == 30, "支付");
            double amount = order.getDoubleValue("totalPrice") + order.getDoubleValue("freight");
            for (JSONObject coupon : coupons(call, order, call.str("couponIds"))) {
                amount -= coupon.getDoubleValue("worth");
            }
            return trans(call, order.getLongValue("id"), order.getLongValue("merchantId"), Math.max(0, amount));
        });
        server.route("merchantTrans/customerRepay", call -> {
            if (call.store.find("shops", "merchantId", call.lng("merchantId")) == null) {
                throw call.fail("商家不存在");
            }
            double amount = Double.parseDouble(call.str("amount").isEmpty() ? "0" : call.str("amount"));
            if (amount <= 0) {
                throw call.fail("还款金额不正确");
            }
            return trans(call, 0, call.lng("merchantId"), amount);
        });
        server.route("pay/get_ali_pay_param", call -> {
            JSONObject trans = myTrans(call);
            JSONObject param = new JSONObject(true);
            param.putAll(call.store.table("alipay").get(0));
            param.put("bdAmt", String.format("%.2f", trans.getDoubleValue("amount")));
            param.put("subject", trans.getLongValue("orderId") > 0 ? "订单支付" : "账单还款");
            param.put("body", param.getString("subject"));
            param.put("orderId", String.valueOf(trans.get("transId")));
            return param;
        });
        server.route("pay/to_yb_pay", call -> {
            JSONObject trans = call.store.find("trans", "transId", call.lng("transId"));
            String text = trans == null ? "交易不存在" : String.format("易宝支付：交易 %s，金额 ¥%.2f",
                    trans.get("transId"), trans.getDoubleValue("amount"));
            return call.raw("text/html; charset=UTF-8", ("<html><body><p>" + text + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        });
        server.route("bOrder/payConfirm", call -> {
            JSONObject trans = myTrans(call);
            if (trans.getIntValue("status") == 0 && trans.getLongValue("orderId") > 0) {
                JSONObject order = OrderRoutes.order(call, trans.get("orderId"));
                OrderRoutes.allow(call, order.getIntValue("status") == 30, "支付");
                double couponPrice = 0;
                for (JSONObject coupon : coupons(call, order, trans.getString("couponIds"))) {
                    call.store.find("userCoupons", "id", coupon.get("id")).put("status", 1);
                    couponPrice += coupon.getDoubleValue("worth");
                }
                order.put("couponPrice", couponPrice);
                order.put("couponIds", trans.getString("couponIds"));
                order.put("payTime", System.currentTimeMillis());
                order.put("status", 40);
            } else if (trans.getIntValue("status") == 0) {
                // a bill repayment: paid online against the bill's unsettled orders
                for (JSONObject bill : call.store.findAll("bills", "usrId", trans.get("usrId"))) {
                    if (bill.getLongValue("merchantId") == trans.getLongValue("merchantId")) {
                        for (String key : new String[] {"onlineRepayAmount", "onlineNosettledRepayAmount"}) {
                            bill.put(key, bill.getDoubleValue(key) + trans.getDoubleValue("amount"));
                        }
                    }
                }
            }
            trans.put("status", 1);
            return "ok";
        });
    }

    /** The user's cart: OrderInModel, one group per merchant in the order lines were added. */
    private static Object myCart(Call call) {
        Map<Long, List<JSONObject>> byMerchant = new LinkedHashMap<Long, List<JSONObject>>();
        for (JSONObject line : call.store.findAll("cart", "usrId", call.user().get("usrId"))) {
            group(byMerchant, line.getLongValue("merchantId")).add(child(call, line, line.getLongValue("carId")));
        }
        return orderIn(call, byMerchant);
    }

    /** Adds a line {idx, priceFactor1, priceFactor2, num} to the cart, onto a line of the same spec if any. */
    static void addToCart(Call call, JSONObject line) {
        JSONObject spec = spec(call, line);
        Object usrId = call.user().get("usrId");
        for (JSONObject row : call.store.findAll("cart", "usrId", usrId)) {
            if (row.getString("idx").equals(line.getString("idx")) && sameSpec(row, line.getString("priceFactor1"),
                    line.getString("priceFactor2"))) {
                row.put("num", row.getIntValue("num") + line.getIntValue("num"));
                return;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("usrId", usrId);
        row.put("idx", line.getLongValue("idx"));
        row.put("merchantId", spec.get("merchantId"));
        row.put("num", line.getIntValue("num"));
        row.put("priceFactor1", line.getString("priceFactor1"));
        row.put("priceFactor2", line.getString("priceFactor2"));
        row.put("price", spec.get("price"));
        call.store.insert("cart", "carId", row);
    }

    /** Comma-joined parallel lists as lines {idx, priceFactor1, priceFactor2, num}. */
    private static List<JSONObject> lines(Call call, String idxs, String factors1, String factors2, String nums) {
        String[] idx = idxs.split(",", -1);
        String[] f1 = factors1.split(",", -1);
        String[] f2 = factors2.split(",", -1);
        String[] num = nums.split(",", -1);
        if (idxs.isEmpty() || f1.length != idx.length || f2.length != idx.length || num.length != idx.length) {
            throw call.fail("商品信息不完整");
        }
        List<JSONObject> lines = new ArrayList<JSONObject>();
        for (int i = 0; i < idx.length; i++) {
            JSONObject line = new JSONObject(true);
            line.put("idx", Long.parseLong(idx[i].trim()));
            line.put("priceFactor1", f1[i]);
            line.put("priceFactor2", f2[i]);
            line.put("num", Integer.parseInt(num[i].trim()));
            if (line.getIntValue("num") < 1) {
                throw call.fail("购买数量至少为1");
            }
            lines.add(line);
        }
        return lines;
    }

    /** The buy-now lists ("`" between merchants, "," inside), by merchant, checked against price and stock. */
    private static Map<Long, List<JSONObject>> buyNow(Call call) {
        String[] merchants = call.str("merchantIds").split("`");
        String[] idxs = call.str("productIdxs").split("`", -1);
        String[] f1 = call.str("priceFactor1s").split("`", -1);
        String[] f2 = call.str("priceFactor2s").split("`", -1);
        String[] nums = call.str("nums").split("`", -1);
        String[] prices = call.str("prices").split("`", -1);
        if (call.str("merchantIds").isEmpty() || idxs.length != merchants.length) {
            throw call.fail("商品信息不完整");
        }
        Map<Long, List<JSONObject>> byMerchant = new LinkedHashMap<Long, List<JSONObject>>();
        for (int m = 0; m < merchants.length; m++) {
            List<JSONObject> lines = lines(call, idxs[m], f1[m], f2[m], nums[m]);
            String[] price = prices[m].split(",");
            for (int i = 0; i < lines.size(); i++) {
                JSONObject spec = spec(call, lines.get(i));
                if (spec.getLongValue("merchantId") != Long.parseLong(merchants[m].trim())) {
                    throw call.fail("商品不属于该商家");
                }
                if (i < price.length && Math.abs(Double.parseDouble(price[i]) - spec.getDoubleValue("price")) > 0.001) {
                    throw call.fail("商品价格已变动，请重新下单");
                }
                group(byMerchant, spec.getLongValue("merchantId")).add(child(call, lines.get(i), 0));
            }
        }
        return byMerchant;
    }

    /** The goods of a cart line (idx) or of a bought-at-once line (productIdx). */
    static JSONObject goodsOf(Call call, JSONObject line) {
        return call.store.find("goods", "idx", line.get(line.containsKey("idx") ? "idx" : "productIdx"));
    }

    /** The spec (a "productPrices" row) of a line; fails when the goods is off sale or short of stock. */
    static JSONObject spec(Call call, JSONObject line) {
        JSONObject goods = goodsOf(call, line);
        if (goods == null || goods.getIntValue("status") != 1) {
            throw call.fail((goods == null ? "该商品" : goods.getString("name")) + "已下架");
        }
        for (JSONObject spec : call.store.findAll("productPrices", "productIdx", goods.get("idx"))) {
            if (sameSpec(spec, line.getString("priceFactor1"), line.getString("priceFactor2"))) {
                if (spec.getIntValue("num") < line.getIntValue("num")) {
                    throw call.fail(goods.getString("name") + "库存不足");
                }
                return spec;
            }
        }
        throw call.fail(goods.getString("name") + "没有该规格");
    }

    static boolean sameSpec(JSONObject row, String factor1, String factor2) {
        return text(row.getString("priceFactor1")).equals(text(factor1))
                && text(row.getString("priceFactor2")).equals(text(factor2));
    }

    private static String text(String s) {
        return s == null || "null".equals(s) ? "" : s.trim();
    }

    /** One of the user's cart lines by carId. */
    private static JSONObject cartLine(Call call, String carId) {
        JSONObject line = call.store.find("cart", "carId", carId);
        if (line == null || !line.getString("usrId").equals(call.user().getString("usrId"))) {
            throw call.fail("购物车中没有该商品");
        }
        return line;
    }

    private static List<JSONObject> group(Map<Long, List<JSONObject>> groups, long merchantId) {
        if (!groups.containsKey(merchantId)) {
            groups.put(merchantId, new ArrayList<JSONObject>());
        }
        return groups.get(merchantId);
    }

    /** OrderInChildModel of a line at the goods' current price; type 1 on sale, 2 not. */
    static JSONObject child(Call call, JSONObject line, long id) {
        JSONObject goods = goodsOf(call, line);
        JSONObject spec = null;
        for (JSONObject row : call.store.findAll("productPrices", "productIdx", goods == null ? null : goods.get("idx"))) {
            spec = sameSpec(row, line.getString("priceFactor1"), line.getString("priceFactor2")) ? row : spec;
        }
        JSONObject child = new JSONObject(true);
        child.put("id", id);
        child.put("productIdx", goods == null ? line.get("idx") : goods.get("idx"));
        child.put("merchantId", goods == null ? line.get("merchantId") : goods.get("merchantId"));
        child.put("name", goods == null ? "" : goods.get("name"));
        child.put("picUrl", goods == null ? "" : goods.get("firstPicUrl"));
        child.put("priceFactor1", text(line.getString("priceFactor1")));
        child.put("priceFactor2", text(line.getString("priceFactor2")));
        child.put("num", line.getIntValue("num"));
        child.put("price", spec == null ? line.getDoubleValue("price") : spec.getDoubleValue("price"));
        child.put("curPrice", child.get("price"));
        child.put("isSpecial", goods == null ? 0 : goods.getIntValue("isSpecial"));
        child.put("type", goods != null && goods.getIntValue("status") == 1 && spec != null ? 1 : 2);
        child.put("isSelect", false);
        child.put("userId", call.user().get("usrId"));
        return child;
    }

    /** OrderInModel: one OrderInItemModel a merchant, with its freight rule. */
    private static JSONObject orderIn(Call call, Map<Long, List<JSONObject>> byMerchant) {
        JSONArray list = new JSONArray();
        for (Map.Entry<Long, List<JSONObject>> group : byMerchant.entrySet()) {
            JSONObject shop = call.store.find("shops", "merchantId", group.getKey());
            JSONObject item = new JSONObject(true);
            item.put("merchantId", group.getKey());
            item.put("merchantName", shop == null ? "" : shop.get("merchantName"));
            item.put("dtoList", group.getValue());
            item.put("isAllSelect", false);
            item.put("picCount", 0);
            item.put("sumPrice", 0);
            item.put("remark", "");
            item.put("coupons", new JSONArray());
            item.put("merchantFreight", call.store.find("freights", "merchantId", group.getKey()));
            list.add(item);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("list", list);
        return reply;
    }

    /** The user's address named by addressId. */
    private static JSONObject address(Call call) {
        JSONObject address = call.store.find("addresses", "id", call.lng("addressId"));
        if (address == null || !address.getString("usrId").equals(call.user().getString("usrId"))) {
            throw call.fail("请选择送货地址");
        }
        return address;
    }

    /**
     * One order a group of lines (cart rows or buy-now lines), status 10, with the request's
     * remarks ("`" between merchants), payType, address and location; takes the goods from stock.
     */
    private static List<JSONObject> createOrders(Call call, JSONObject address, List<List<JSONObject>> groups) {
        for (List<JSONObject> lines : groups) {
            for (JSONObject line : lines) {
                spec(call, line);
            }
        }
        String[] remarks = call.str("remarks").split("`");
        List<JSONObject> orders = new ArrayList<JSONObject>();
        for (int g = 0; g < groups.size(); g++) {
            JSONObject order = new JSONObject(true);
            double total = 0;
            int count = 0;
            List<JSONObject> details = new ArrayList<JSONObject>();
            for (JSONObject line : groups.get(g)) {
                JSONObject detail = child(call, line, 0);
                detail.remove("isSelect");
                JSONObject spec = spec(call, line);
                spec.put("num", spec.getIntValue("num") - line.getIntValue("num"));
                total += detail.getDoubleValue("price") * detail.getIntValue("num");
                count += detail.getIntValue("num");
                order.put("merchantId", detail.get("merchantId"));
                details.add(detail);
            }
            for (String key : new String[] {"deliveryName", "deliveryPhone", "deliveryTel", "provinceName", "cityName",
                    "areaName", "address", "locProvince", "locCity", "locArea"}) {
                order.put(key, address.get(key));
            }
            order.put("usrId", call.user().get("usrId"));
            order.put("userId", call.user().get("usrId"));
            order.put("status", 10);
            order.put("payType", call.num("payType"));
            order.put("orderType", 1);
            order.put("isSettle", 0);
            order.put("goodNum", count);
            order.put("totalPrice", Math.round(total * 100) / 100.0);
            JSONObject freight = call.store.find("freights", "merchantId", order.get("merchantId"));
            order.put("freight", freight == null || total >= freight.getDoubleValue("fullAmount") ? 0
                    : freight.getDoubleValue("freight"));
            order.put("couponPrice", 0);
            order.put("bonus", 0);
            order.put("payTime", 0);
            order.put("remark", g < remarks.length ? remarks[g].trim() : "");
            order.put("lon", call.str("lon"));
            order.put("lat", call.str("lat"));
            call.store.insert("orders", "id", order);
            order.put("orderNo", String.valueOf(100000 + order.getLongValue("id")));
            for (JSONObject detail : details) {
                detail.put("orderId", order.getString("id"));
                call.store.insert("orderDetails", "id", detail);
            }
            orders.add(order);
        }
        return orders;
    }

    private static String ids(List<JSONObject> orders) {
        StringBuilder ids = new StringBuilder();
        for (JSONObject order : orders) {
            ids.append(ids.length() > 0 ? "," : "").append(order.get("id"));
        }
        return ids.toString();
    }

    /** Goods bought before (FastGoodsModel, at today's price), by merchant, the latest order's merchant first. */
    private static Map<Long, List<JSONObject>> bought(Call call) {
        Map<Long, List<JSONObject>> byMerchant = new LinkedHashMap<Long, List<JSONObject>>();
        List<JSONObject> orders = call.store.findAll("orders", "usrId", call.user().get("usrId"));
        for (int o = orders.size() - 1; o >= 0; o--) {
            for (JSONObject detail : call.store.findAll("orderDetails", "orderId", orders.get(o).get("id"))) {
                List<JSONObject> goods = group(byMerchant, orders.get(o).getLongValue("merchantId"));
                boolean known = false;
                for (JSONObject g : goods) {
                    known |= g.getString("productIdx").equals(detail.getString("productIdx"))
                            && sameSpec(g, detail.getString("priceFactor1"), detail.getString("priceFactor2"));
                }
                JSONObject child = child(call, detail, detail.getLongValue("id"));
                if (!known && child.getIntValue("type") == 1) {
                    child.put("merchantName", call.store.find("shops", "merchantId", child.get("merchantId"))
                            .get("merchantName"));
                    goods.add(child);
                }
            }
        }
        byMerchant.values().removeIf(List::isEmpty);
        return byMerchant;
    }

    private static JSONObject latestOrder(Call call, long merchantId) {
        JSONObject latest = null;
        for (JSONObject order : call.store.findAll("orders", "usrId", call.user().get("usrId"))) {
            latest = order.getLongValue("merchantId") == merchantId ? order : latest;
        }
        return latest;
    }

    /**
     * The user's unused coupons (rows of "userCoupons", as OrderConfirmCouponModel) named by ids,
     * or all that fit the order when ids is null: the order's merchant or the platform's (0), in
     * their time, and the goods total at least the coupon's fullAmount.
     */
    static List<JSONObject> coupons(Call call, JSONObject order, String ids) {
        List<JSONObject> fit = new ArrayList<JSONObject>();
        long now = System.currentTimeMillis();
        for (JSONObject mine : call.store.findAll("userCoupons", "usrId", call.user().get("usrId"))) {
            JSONObject coupon = call.store.find("coupons", "id", mine.get("couponId"));
            if (coupon != null && mine.getIntValue("status") == 0
                    && (coupon.getLongValue("merchantId") == 0 || coupon.getLongValue("merchantId") == order.getLongValue("merchantId"))
                    && coupon.getLongValue("useBeginTime") <= now && now <= coupon.getLongValue("useEndTime")
                    && coupon.getDoubleValue("fullAmount") <= order.getDoubleValue("totalPrice")) {
                JSONObject row = new JSONObject(true);
                row.putAll(coupon);
                row.put("id", mine.get("id"));
                row.put("couponId", coupon.get("id"));
                row.put("userId", mine.get("usrId"));
                row.put("status", 0);
                row.put("isSelected", false);
                fit.add(row);
            }
        }
        if (ids == null) {
            return fit;
        }
        List<JSONObject> named = new ArrayList<JSONObject>();
        for (String id : ids.split(",")) {
            JSONObject found = null;
            for (JSONObject row : fit) {
                found = row.getString("id").equals(id.trim()) ? row : found;
            }
            if (found == null && !id.trim().isEmpty()) {
                throw call.fail("优惠券不可用");
            }
            if (found != null) {
                named.add(found);
            }
        }
        return named;
    }

    private static JSONObject trans(Call call, long orderId, long merchantId, double amount) {
        JSONObject trans = new JSONObject(true);
        trans.put("usrId", call.user().get("usrId"));
        trans.put("orderId", orderId);
        trans.put("merchantId", merchantId);
        trans.put("amount", Math.round(amount * 100) / 100.0);
        trans.put("couponIds", call.str("couponIds"));
        trans.put("methodId", call.num("methodId"));
        trans.put("status", 0);
        call.store.insert("trans", "transId", trans);
        JSONObject reply = new JSONObject(true);
        reply.put("transId", trans.get("transId"));
        return reply;
    }

    private static JSONObject myTrans(Call call) {
        JSONObject trans = call.store.find("trans", "transId", call.lng("transId"));
        if (trans == null || !trans.getString("usrId").equals(call.user().getString("usrId"))) {
            throw call.fail("交易不存在");
        }
        return trans;
    }
}
