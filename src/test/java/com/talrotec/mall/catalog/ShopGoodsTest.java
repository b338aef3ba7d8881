/*
 * Checks the shop and goods screens against the test server's store. shop and goods build the
 * activity for an id and wait until its title text fills in, and spec opens the spec dialog from a
 * bottom button and waits for a price. Tests tap views by their text with HomeTest.tap. They then
 * assert started intents, the latest toast, the dialog's price, and the cart, collection and
 * coupon rows the server wrote. The Config qualifiers give every test here the same screen size.
 */
package com.talrotec.mall.catalog;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static com.talrotec.mall.catalog.HomeTest.tap;
import static com.talrotec.mall.MallTestSupport.text;
import static com.talrotec.mall.MallTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.model.OrderInModel;
import com.talrotec.mall.model.ShareModel;
import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.goods.GoodsDetailsActivity;
import com.talrotec.mall.ui.login.LoginActivity;
import com.talrotec.mall.ui.main.ShopDetailActivity;
import com.talrotec.mall.ui.order.OrderConfirmActivity;
import com.talrotec.mall.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** A shop's screens, a goods item's screen, choosing a spec, collecting and sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ShopGoodsTest extends MallTestSupport {
    /**
     * The merchant name fills in only after the shop details arrive, so tests can read the header
     * right away.
     */
    private static ShopDetailActivity shop(long id) throws Exception {
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("shop_id", id)).setup().get();
        waitFor(() -> text(shop, R.id.merchantname_textview).length() > 0);
        return shop;
    }

    /**
     * idx goes in as the product_id extra; the title is awaited because it fills in from the
     * loaded goods details.
     */
    private static GoodsDetailsActivity goods(long idx) throws Exception {
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("product_id", idx)).setup().get();
        waitFor(() -> text(goods, R.id.goods_detail_title).length() > 0);
        return goods;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns null instead of throwing when nothing was started.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Opens the spec dialog with a bottom button and waits for the first spec pair's price. */
    private static Dialog spec(GoodsDetailsActivity goods, int button) throws Exception {
        goods.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The price stays empty until the dialog has loaded the price for its first spec pair.
        waitFor(() -> ((TextView) dialog.findViewById(R.id.tv_bottomviewcontent_price)).getText().length() > 0);
        return dialog;
    }

    private static String price(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_bottomviewcontent_price)).getText().toString();
    }

    @Test
    public void openingAShopShowsItsHeaderCouponsGoodsAndMenu() throws Exception {
        ShopDetailActivity shop = shop(1);
        assertEquals("苏果便利新街口店", text(shop, R.id.merchantname_textview));
        assertEquals("02584001001", text(shop, R.id.phone_textview));
        for (String shown : new String[] {"农夫山泉", "可口可乐", "店铺满减券"}) {
            assertNotNull(shown, view(shop, shown));
        }
        // Goods outside the first shown set appear only on the goods tab.
        assertNull(view(shop, "乐事薯片"));
        shop.findViewById(R.id.goods_tab).performClick();
        waitFor(() -> view(shop, "乐事薯片") != null && view(shop, "零食") != null);
        tap(shop, "零食");
        // Choosing the category filters the list, so goods of other categories disappear.
        waitFor(() -> view(shop, "农夫山泉") == null && view(shop, "乐事薯片") != null);
        tap(shop, "乐事薯片");
        assertEquals(103, shadowOf(shop).getNextStartedActivity().getLongExtra("product_id", 0));
        shop.findViewById(R.id.home_image).performClick();
        Intent list = shadowOf(shop).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
        // The home button returns to MainActivity with tab_index 3; the default of 0 would fail
        // this check.
        assertEquals(3, list.getIntExtra("tab_index", 0));
    }

    @Test
    public void collectingAShopThenUncollectingItNeedsALogin() throws Exception {
        ShopDetailActivity visitor = shop(2);
        visitor.findViewById(R.id.collect_imageview).performClick();
        // A visitor's collect tap opens login and writes nothing.
        assertEquals(LoginActivity.class.getName(), started(visitor));

        MallTestSupport.login(server, "13800000002");
        ShopDetailActivity shop = shop(2);
        shop.findViewById(R.id.collect_imageview).performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertNotNull(server.store().find("collectMerchants", "usrId", 2));
        // The collection row ties user 2 to merchant 2, and uncollecting deletes it again.
        assertEquals(2, server.store().find("collectMerchants", "usrId", 2).getIntValue("merchantId"));
        shop.findViewById(R.id.collect_imageview).performClick();
        waitFor(() -> "取消收藏成功".equals(toast()));
        assertNull(server.store().find("collectMerchants", "usrId", 2));
    }

    @Test
    public void aShopCouponIsReceivedAndGoodsBoughtBeforeGoBackOnTheList() throws Exception {
        MallTestSupport.login(server, "13800000001");
        ShopDetailActivity shop = shop(1);
        tap(shop, "店铺满减券");
        waitFor(() -> "领取成功".equals(toast()));
        // The shop coupon, id 3, is written to user 1's coupon rows.
        assertEquals(3, server.store().find("userCoupons", "usrId", 1).getIntValue("couponId"));
        waitFor(() -> view(shop, "乐事薯片 原味 70g") != null);
        shop.findViewById(R.id.button_orderin_shop).performClick();
        // With no goods chosen, the order button only shows the hint_no_shop toast.
        assertEquals(shop.getString(R.string.hint_no_shop), toast());
        ((View) view(shop, "乐事薯片 原味 70g").getParent()).findViewById(R.id.fast_order_plus_button).performClick();
        // After one plus on the row, ordering puts that item in the cart with num 1 and its spec
        // 70g as priceFactor2.
        shop.findViewById(R.id.button_orderin_shop).performClick();
        waitFor(() -> server.store().find("cart", "idx", 103) != null);
        assertEquals(1, server.store().find("cart", "idx", 103).getIntValue("num"));
        assertEquals("70g", server.store().find("cart", "idx", 103).getString("priceFactor2"));
    }

    @Test
    public void openingAGoodsItemShowsItsPriceParamsAndShop() throws Exception {
        GoodsDetailsActivity goods = goods(101);
        assertEquals("农夫山泉 550ml 天然饮用水", text(goods, R.id.goods_detail_title));
        assertTrue(text(goods, R.id.goods_detail_price).contains("2.0"));
        assertEquals("苏果便利新街口店", text(goods, R.id.merchant_name));
        goods.findViewById(R.id.goods_param_tab).performClick();
        // The params tab must show the value 浙江 from the goods' parameters.
        assertNotNull(view(goods, "浙江"));
        goods.findViewById(R.id.merchant_area).performClick();
        // The merchant area opens the goods' shop, whose id is 1.
        assertEquals(1, shadowOf(goods).getNextStartedActivity().getLongExtra("shop_id", 0));
    }

    @Test
    public void collectingAGoodsItemThenUncollectingIt() throws Exception {
        MallTestSupport.login(server, "13800000002");
        GoodsDetailsActivity goods = goods(104);
        assertEquals("收藏", text(goods, R.id.tv_collect));
        goods.findViewById(R.id.add_collect_btn).performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals("已收藏", text(goods, R.id.tv_collect));
        assertEquals(104, server.store().find("collectProducts", "usrId", 2).getIntValue("productIdx"));
        // A freshly built screen for goods 104 must also show the collected label, so the state
        // comes from the server and not only from the first screen.
        assertEquals("已收藏", text(goods(104), R.id.tv_collect));
        goods.findViewById(R.id.add_collect_btn).performClick();
        waitFor(() -> "取消收藏成功".equals(toast()));
        assertNull(server.store().find("collectProducts", "usrId", 2));
    }

    @Test
    public void choosingASpecChangesThePriceAndAddsThatSpecToTheCart() throws Exception {
        MallTestSupport.login(server, "13800000002");
        GoodsDetailsActivity goods = goods(101);
        Dialog dialog = spec(goods, R.id.join_list);
        // Worked prices for goods 101: the default pair shows ¥2.0, choosing 整箱 gives ¥24.0, then
        // 1.5L with it gives ¥22.0, each read from the matching price row.
        assertEquals("¥2.0", price(dialog));
        tap(view(dialog.getWindow().getDecorView(), "整箱"));
        waitFor(() -> "¥24.0".equals(price(dialog)));
        tap(view(dialog.getWindow().getDecorView(), "1.5L"));
        waitFor(() -> "¥22.0".equals(price(dialog)));
        // btadd2 opens the count dialog, and one plus from the starting count ends as num 2 in the
        // cart row.
        dialog.findViewById(R.id.btadd2).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(R.id.add_product_count).performClick();
        count.findViewById(R.id.confirm_btn).performClick();
        dialog.findViewById(R.id.btaddcart).performClick();
        waitFor(() -> !server.store().findAll("cart", "usrId", 2).isEmpty());
        JSONObject line = server.store().find("cart", "usrId", 2);
        assertEquals(101, line.getIntValue("idx"));
        // The cart row keeps each factor in its own column: 1.5L as priceFactor1 and 整箱 as
        // priceFactor2.
        assertEquals("1.5L", line.getString("priceFactor1"));
        assertEquals("整箱", line.getString("priceFactor2"));
        assertEquals(2, line.getIntValue("num"));
    }

    @Test
    public void aSpecPairWithoutAPriceCannotBeAdded() throws Exception {
        // Clones the row instead of editing it, so goods 105 keeps its existing price; the copy
        // adds the pair 5斤装 with 普通果, which makes 普通果 an option.
        JSONObject row = (JSONObject) server.store().find("productPrices", "productIdx", 105).clone();
        row.put("priceFactor1", "5斤装");
        row.put("priceFactor2", "普通果");
        server.store().table("productPrices").add(row);
        MallTestSupport.login(server, "13800000002");
        Dialog dialog = spec(goods(105), R.id.join_list);
        // Choosing 普通果 alongside the first factor already selected makes a pair with no price row,
        // so the dialog shows select_price_tip.
        tap(view(dialog.getWindow().getDecorView(), "普通果"));
        waitFor(() -> dialog.getContext().getString(R.string.select_price_tip).equals(toast()));
        // Clearing the toasts means the next check proves that the add button itself showed the
        // tip.
        ShadowToast.reset();
        dialog.findViewById(R.id.btaddcart).performClick();
        assertEquals(dialog.getContext().getString(R.string.select_price_tip), toast());
        // No cart row is written for the unpriced pair.
        assertTrue(server.store().findAll("cart", "usrId", 2).isEmpty());
    }

    @Test
    public void buyingNowOpensTheConfirmationWithThatItem() throws Exception {
        MallTestSupport.login(server, "13800000002");
        GoodsDetailsActivity goods = goods(107);
        Dialog dialog = spec(goods, R.id.buy_now);
        tap(view(dialog.getWindow().getDecorView(), "200g"));
        // For goods 107, choosing 200g sets the dialog price to ¥168.0.
        waitFor(() -> "¥168.0".equals(price(dialog)));
        dialog.findViewById(R.id.btpaynow).performClick();
        // The confirmation is started through the application context, so it is read from the
        // application's shadow and not the activity's.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), intent.getComponent().getClassName());
        // The order extra carries one group whose child list holds only the bought item, with the
        // chosen spec.
        List<?> children = ((OrderInModel) intent.getSerializableExtra("order_list_item")).getList().get(0).getDtoList();
        assertEquals(1, children.size());
        assertEquals("200g", ((com.talrotec.mall.model.OrderInChildModel) children.get(0)).getPriceFactor2());
    }

    @Test
    public void sharingAGoodsItemReachesWeChatWithTheServersShareData() throws Exception {
        GoodsDetailsActivity goods = goods(104);
        // The title and url are checked only after the server's share data has arrived.
        waitFor(() -> field(goods, "shareModel") != null);
        ShareModel data = (ShareModel) field(goods, "shareModel");
        assertEquals("赣南脐橙", data.getTitle());
        assertEquals("http://m.store.example/goods/104", data.getUrl());
        goods.findViewById(R.id.share_btn).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.shareWeiXinButton).performClick();
        // the sheet slides out, then closes
        waitFor(() -> {
            // Each pass moves the main looper on by 100 ms so the sheet's slide-out can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !share.isShowing();
        });
        // the thumbnail comes first; the image loader hands it over after a delay
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share must start WXEntryActivity, which finishes as soon as it is set up and leaves
        // the errcode_success toast.
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get().isFinishing());
        assertEquals(goods.getString(R.string.errcode_success), toast());
    }

    /** The server's share data the screen keeps (no view shows it before a share). */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class and not its superclasses; setAccessible
        // lets a private field be read.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
