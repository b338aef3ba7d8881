// Stand-in for the mall's backend, used by tests and the start example: categories, merchants, search, goods details and prices, shop details, sharing and collecting.
package mallserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The catalog of catalog.json: categories (layer 1 and 2 rows of one table), shops in cities,
 * goods with their spec prices ("productPrices", one row per priceFactor1/priceFactor2 pair),
 * pictures, shop menus and banners; search; collections per user ("collectMerchants",
 * "collectProducts"); sharing; shop coupons. Seeded pictures are served as plain colour PNGs.
 */
final class CatalogRoutes {
    private CatalogRoutes() {
    }

    static void addTo(MallServer server) {
        server.store().seed("/mallserver/catalog.json");
        server.route("bBusinessCategory/getBusinessCategoryList", call -> {
            List<JSONObject> firsts = new ArrayList<JSONObject>();
            for (JSONObject row : sorted(call.store.findAll("categories", "layer", 1))) {
                JSONObject first = (JSONObject) row.clone();
                JSONObject all = new JSONObject(true);
                all.put("id", 0);
                all.put("category", "全部");
                all.put("parentId", first.get("id"));
                List<JSONObject> seconds = sorted(call.store.findAll("categories", "parentId", first.get("id")));
                seconds.add(0, all);
                first.put("secondBusinessCategoryList", seconds);
                firsts.add(first);
            }
            JSONObject reply = new JSONObject(true);
            reply.put("businessCategoryList", firsts);
            return reply;
        });
        server.route("bBusinessCategory/getMerchantList", call -> {
            List<JSONObject> shops = new ArrayList<JSONObject>();
            for (JSONObject shop : call.store.findAll("shops", "locCity", call.lng("cityId"))) {
                if (shop.getLongValue("firstCategory") == call.lng("firstCategory")
                        && (call.lng("secondCategory") == 0 || shop.getLongValue("secondCategory") == call.lng("secondCategory"))) {
                    shops.add(shop);
                }
            }
            return call.page("merchantList", shops);
        });
        server.route("bMerchant/getMerchantDetails", call -> {
            JSONObject shop = shop(call, call.lng("merchantId"));
            JSONObject detail = new JSONObject(true);
            detail.put("merchantInfo", shop);
            detail.put("merchantBannerList", sorted(call.store.findAll("shopBanners", "merchantId", shop.get("merchantId"))));
            List<JSONObject> coupons = new ArrayList<JSONObject>();
            for (JSONObject coupon : call.store.findAll("coupons", "merchantId", shop.get("merchantId"))) {
                if (coupon.getIntValue("status") == 1 && coupon.getIntValue("surplusNum") > 0) {
                    coupons.add(coupon);
                }
            }
            detail.put("merchantCouponList", coupons);
            List<JSONObject> goods = new ArrayList<JSONObject>();
            for (JSONObject good : onSale(call, shop.get("merchantId"))) {
                if (good.getIntValue("isRecommend") == 1) {
                    goods.add(good);
                }
            }
            detail.put("merchantSuggestProductList", goods);
            detail.put("isCollent", collected(call, "collectMerchants", "merchantId", shop.get("merchantId")));
            detail.put("userInfo", merchantUser(shop));
            return detail;
        });
        server.route("bMerchant/collectMerchant", call -> collect(call, "collectMerchants", "merchantId",
                shop(call, call.lng("merchantId")).get("merchantId"), "店铺"));
        server.route("bMerchant/cancelCollectMerchant", call -> uncollect(call, "collectMerchants", "merchantId",
                call.lng("merchantId"), "店铺"));
        server.route("bMerchant/shareMerchant", call -> {
            JSONObject shop = shop(call, call.lng("merchantId"));
            return share(call, shop.getString("merchantName"), shop.getString("merchantDes"),
                    "shop/" + shop.get("merchantId"), shop.getString("merchantLogo"));
        });
        server.route("bMerchant/getMerchantMenu", call -> {
            List<JSONObject> firsts = new ArrayList<JSONObject>();
            for (JSONObject menu : call.store.findAll("menus", "merchantId", shop(call, call.lng("merchantId")).get("merchantId"))) {
                if (menu.getIntValue("layer") == 1) {
                    JSONObject first = (JSONObject) menu.clone();
                    first.put("secondMerchantMenuList", call.store.findAll("menus", "parentId", menu.get("id")));
                    firsts.add(first);
                }
            }
            JSONObject reply = new JSONObject(true);
            reply.put("mechantMenuList", firsts);
            return reply;
        });
        server.route("bMerchant/queryMerchantProductList", call -> {
            List<JSONObject> goods = new ArrayList<JSONObject>();
            for (JSONObject good : onSale(call, shop(call, call.lng("merchantId")).get("merchantId"))) {
                if ((call.str("firstMenuId").isEmpty() || good.getLongValue("firstMenu") == call.lng("firstMenuId"))
                        && (call.str("secondMenuId").isEmpty() || good.getLongValue("secondMenu") == call.lng("secondMenuId"))) {
                    goods.add(good);
                }
            }
            return call.page("productList", goods);
        });
        server.route("search/getHotSearchs", call -> {
            List<JSONObject> rows = call.store.findAll("hotSearches", "cityId", call.lng("cityId"));
            JSONObject reply = new JSONObject(true);
            reply.put("count", rows.size());
            reply.put("rows", rows);
            return reply;
        });
        server.route("search/getProductSearchs", call -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject shop : call.store.findAll("shops", "locCity", call.lng("cityId"))) {
                for (JSONObject good : onSale(call, shop.get("merchantId"))) {
                    if (matches(call, good.getString("name"), good.getString("introduce"))) {
                        int stock = 0;
                        for (JSONObject price : call.store.findAll("productPrices", "productIdx", good.get("idx"))) {
                            stock += price.getIntValue("num");
                        }
                        rows.add(result(good.getLongValue("idx"), good.getString("name"),
                                String.format("%.2f", good.getDoubleValue("price")), String.valueOf(stock),
                                good.getString("firstPicUrl"), shop.getString("merchantName"), good.getString("introduce"),
                                shop.getString("address")));
                    }
                }
            }
            return results(call, rows);
        });
        server.route("search/getMerchantSearchs", call -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject shop : call.store.findAll("shops", "locCity", call.lng("cityId"))) {
                if (matches(call, shop.getString("merchantName"), shop.getString("businessCategoryDes"))) {
                    rows.add(result(shop.getLongValue("merchantId"), shop.getString("merchantName"), "", "",
                            shop.getString("merchantLogo"), shop.getString("merchantName"), shop.getString("merchantDes"),
                            shop.getString("address")));
                }
            }
            return results(call, rows);
        });
        server.route("product/getProductDetail", CatalogRoutes::productDetail);
        server.route("product/getProductPrice", call -> {
            JSONObject reply = new JSONObject(true);
            reply.put("productPrice", price(call, good(call, call.lng("productIdx")).getLongValue("idx"),
                    call.str("priceFactor1"), call.str("priceFactor2")));
            return reply;
        });
        server.route("product/collectProduct", call -> collect(call, "collectProducts", "productIdx",
                good(call, call.lng("productIdx")).get("idx"), "商品"));
        server.route("product/cancelCollectProduct", call -> uncollect(call, "collectProducts", "productIdx",
                call.lng("productIdx"), "商品"));
        server.route("product/shareProduct", call -> {
            JSONObject good = good(call, call.lng("productIdx"));
            return share(call, good.getString("name"), good.getString("introduce"), "goods/" + good.get("idx"),
                    good.getString("firstPicUrl"));
        });
        server.route("coupon/receiveCoupon", call -> HomeRoutes.receiveCoupon(call, false));
    }

    /** Serves the seeded pictures, catalog.json's and those the later areas' data adds (bonus.json's). */
    static void addPictures(MallServer server) {
        for (String table : new String[] {"banners", "shopBanners", "productPictures", "goods", "shops"}) {
            for (JSONObject row : server.store().table(table)) {
                for (String key : new String[] {"imgUrl", "picUrl", "firstPicUrl", "merchantLogo"}) {
                    String url = row.getString(key);
                    if (url != null && !url.isEmpty()) {
                        server.route(URI.create(url).getPath().substring(1), call -> call.raw("image/png", png(url)));
                    }
                }
            }
        }
    }

    /** GoodsDetailsEntity of a goods item: specs, pictures, shop, and whether the user collected it. */
    static Object productDetail(Call call) {
        JSONObject good = good(call, call.lng("productIdx"));
        JSONObject shop = call.store.find("shops", "merchantId", good.get("merchantId"));
        Set<String> factors1 = new LinkedHashSet<String>();
        Set<String> factors2 = new LinkedHashSet<String>();
        for (JSONObject price : call.store.findAll("productPrices", "productIdx", good.get("idx"))) {
            factors1.add(price.getString("priceFactor1"));
            factors2.add(price.getString("priceFactor2"));
        }
        JSONObject detail = new JSONObject(true);
        detail.put("product", good);
        detail.put("picList", sortedBy(call.store.findAll("productPictures", "productIdx", good.get("idx")), "num"));
        detail.put("priceFactor1", new ArrayList<String>(factors1));
        detail.put("priceFactor2", new ArrayList<String>(factors2));
        detail.put("merchantInfo", shop);
        detail.put("userInfo", merchantUser(shop));
        detail.put("servicePhone", shop.get("contactPhone"));
        detail.put("isCollected", collected(call, "collectProducts", "productIdx", good.get("idx")));
        return detail;
    }

    private static JSONObject shop(Call call, long merchantId) {
        JSONObject shop = call.store.find("shops", "merchantId", merchantId);
        if (shop == null) {
            throw call.fail("店铺不存在");
        }
        return shop;
    }

    private static JSONObject good(Call call, long idx) {
        JSONObject good = call.store.find("goods", "idx", idx);
        if (good == null) {
            throw call.fail("商品不存在");
        }
        return good;
    }

    /** The goods of a merchant that are on sale (status 1). */
    private static List<JSONObject> onSale(Call call, Object merchantId) {
        List<JSONObject> goods = new ArrayList<JSONObject>();
        for (JSONObject good : call.store.findAll("goods", "merchantId", merchantId)) {
            if (good.getIntValue("status") == 1) {
                goods.add(good);
            }
        }
        return goods;
    }

    /** The price row of one spec pair of a goods item, or null. */
    private static JSONObject price(Call call, long idx, String factor1, String factor2) {
        for (JSONObject price : call.store.findAll("productPrices", "productIdx", idx)) {
            if (price.getString("priceFactor1").equals(factor1) && price.getString("priceFactor2").equals(factor2)) {
                return price;
            }
        }
        return null;
    }

    /** The merchant's own account, which the chat buttons talk to. */
    private static JSONObject merchantUser(JSONObject shop) {
        JSONObject user = new JSONObject(true);
        user.put("usrId", shop.get("userId"));
        user.put("name", shop.get("merchantName"));
        user.put("headPicUrl", shop.get("merchantLogo"));
        user.put("phone", shop.get("contactPhone"));
        return user;
    }

    /** Whether the caller, if logged in, has collected this. */
    private static boolean collected(Call call, String table, String key, Object id) {
        JSONObject user = call.store.sessionUser(call.sessionKey);
        return user != null && find(call, table, user, key, id) != null;
    }

    private static JSONObject find(Call call, String table, JSONObject user, String key, Object id) {
        for (JSONObject row : call.store.findAll(table, "usrId", user.get("usrId"))) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(id))) {
                return row;
            }
        }
        return null;
    }

    private static String collect(Call call, String table, String key, Object id, String what) {
        JSONObject user = call.user();
        if (find(call, table, user, key, id) != null) {
            throw call.fail("您已收藏过该" + what);
        }
        JSONObject row = new JSONObject(true);
        row.put("usrId", user.get("usrId"));
        row.put(key, id);
        row.put("createTime", System.currentTimeMillis());
        call.store.table(table).add(row);
        return "收藏成功";
    }

    private static String uncollect(Call call, String table, String key, Object id, String what) {
        JSONObject row = find(call, table, call.user(), key, id);
        if (row == null) {
            throw call.fail("您未收藏该" + what);
        }
        call.store.table(table).remove(row);
        return "取消收藏成功";
    }

    /** A ShareModel; haveTitle 1 asks for the title. */
    private static JSONObject share(Call call, String title, String content, String page, String image) {
        JSONObject share = new JSONObject(true);
        share.put("title", call.num("haveTitle") == 1 ? title : "");
        share.put("content", content);
        share.put("url", "http://m.store.example/" + page);
        share.put("image", image);
        return share;
    }

    /** An empty keyword matches nothing; otherwise any of the texts containing it. */
    private static boolean matches(Call call, String... texts) {
        String kw = call.str("kw");
        for (String text : texts) {
            if (!kw.isEmpty() && text != null && text.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject result(long idx, String name, String price, String stock, String img,
            String merchantName, String desc, String address) {
        JSONObject row = new JSONObject(true);
        row.put("idx", idx);
        row.put("name", name);
        row.put("price", price);
        row.put("stock", stock);
        row.put("img", img);
        row.put("merchantName", merchantName);
        row.put("desc", desc);
        row.put("address", address);
        return row;
    }

    /** A SearchResultModel: one page of rows with the paging keys inline. */
    private static JSONObject results(Call call, List<JSONObject> rows) {
        JSONObject page = call.page("rows", rows);
        JSONObject reply = page.getJSONObject("page");
        reply.put("rows", page.get("rows"));
        return reply;
    }

    private static List<JSONObject> sorted(List<JSONObject> rows) {
        return sortedBy(rows, "sort");
    }

    private static List<JSONObject> sortedBy(List<JSONObject> rows, String key) {
        rows.sort(Comparator.comparingInt(r -> r.getIntValue(key)));
        return rows;
    }

    /** A 64x32 PNG of one colour taken from the picture's name. */
    private static byte[] png(String url) {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((url.hashCode() & 0xff) / 255f, 0.45f, 0.95f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
