/*
 * Walks the buying paths under Robolectric: the cart page opened as tab 3 of the main screen, the
 * confirmation screen reached from it, buying now from a goods page, and the quick re-order
 * screen. Each path is checked against server.store(). Tests first prepare the store, for example
 * a default address through address(), or stock, prices or goods status changed by hand. They then
 * drive the screens by finding views through their text and walking up to the enclosing row.
 * Submissions are checked through order, detail and stock rows; refused paths through a toast and
 * through no screen started or no order added.
 */
package com.talrotec.mall.order;

import static com.talrotec.mall.MallTestSupport.next;
import static com.talrotec.mall.MallTestSupport.text;
import static com.talrotec.mall.MallTestSupport.view;
import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.model.FastGoodsModel;
import com.talrotec.mall.model.OrderInModel;
import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.goods.GoodsDetailsActivity;
import com.talrotec.mall.ui.sort.SortFragment;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.order.OrderConfirmActivity;
import com.talrotec.mall.ui.order.OrderListActivity;
import com.talrotec.mall.ui.order.SpeedyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The purchase list (tab 3), settling and submitting an order, and quick re-order. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends MallTestSupport {
    private MainActivity main;

    public PurchaseTest() {
        super("13800000001");
    }

    private void cart() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_index", 3)).setup().get();
        // The shown empty-cart button is the other way out of the wait. That lets the same helper
        // serve the empty-cart test, where no goods name ever appears.
        waitFor(() -> view(main, "赣南脐橙") != null || main.findViewById(R.id.btn_order_to_home_page).isShown());
    }

    /** Taps a goods row's or a merchant's check box, found by the goods or merchant name. */
    private void check(String name) throws Exception {
        View row = (View) view(main, name).getParent();
        // The name's parent decides which box is tapped. A merchant header (shop_layout) holds the
        // select-all box for that merchant's goods; any other row holds the single goods selector.
        row.findViewById(row.getId() == R.id.shop_layout ? R.id.order_select_all : R.id.intended_order_detail_goods_selector)
                .performClick();
        waitFor(() -> true);
    }

    private String totals() {
        // Joined with a bar, so one string compares the total and the selected count at once.
        return text(main, R.id.tv_order_total_price) + "|" + text(main, R.id.tv_order_selected_count);
    }

    private List<JSONObject> cartRows() {
        return server.store().findAll("cart", "usrId", 1);
    }

    /** Makes a new address the user's only default one. */
    private void address() {
        // Every existing address of user 1 loses isDefault before the new one goes in, so the new
        // address is the only one marked default. The tests look for its street, 中山路18号.
        for (JSONObject other : server.store().findAll("addresses", "usrId", 1)) {
            other.put("isDefault", 0);
        }
        server.store().insert("addresses", "id", JSONObject.parseObject("{usrId:1,deliveryName:'张三',deliveryPhone:'1380000000',"
                + "provinceName:'江苏省',cityName:'南京市',areaName:'玄武区',address:'中山路18号',isDefault:1}"));
    }

    @Test
    public void cartShowsTheUsersGoodsByMerchant() throws Exception {
        cart();
        // Each merchant's name view sits two levels below its group, so goods looked up inside
        // that view belong to that merchant. The orange must not appear under the first.
        View first = (View) view(main, "苏果便利新街口店").getParent().getParent();
        View second = (View) view(main, "鲜果时光河西店").getParent().getParent();
        assertTrue(view(first, "可口可乐") != null && view(first, "农夫山泉") != null && view(second, "赣南脐橙") != null);
        assertNull(view(first, "赣南脐橙"));
        View page = (View) main.findViewById(R.id.layout_order_content).getParent();
        assertEquals("进货单", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void changingACountUpdatesTheLine() throws Exception {
        cart();
        ((View) view(main, "可口可乐").getParent()).findViewById(R.id.cart_item_count).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.add_product_count).performClick();
        dialog.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> !dialog.isShowing());
        // One tap on the plus button takes the line from 3 to 4 units before confirm. The checked
        // total of 12.0 then works out to 3.0 a unit.
        assertEquals(4, server.store().find("cart", "carId", 2).getIntValue("num"));
        check("可口可乐");
        assertEquals("合计：¥12.0", text(main, R.id.tv_order_total_price));
    }

    @Test
    public void removingALineTakesItOffTheCart() throws Exception {
        cart();
        ((View) view(main, "农夫山泉").getParent()).performLongClick();
        // The long press opens a popup whose tv_pop_save_image entry starts removal, and a second
        // dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_save_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_dialog_confirm).performClick();
        waitFor(() -> view(main, "农夫山泉") == null);
        // Two of the user's cart rows remain, and row carId 1 is gone.
        assertEquals(2, cartRows().size());
        assertNull(server.store().find("cart", "carId", 1));
    }

    @Test
    public void settlingOpensTheConfirmationAndSubmittingMakesTheOrder() throws Exception {
        address();
        cart();
        check("苏果便利新街口店");
        main.findViewById(R.id.btn_order_settle).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = next(main, OrderConfirmActivity.class);
        ListView list = ((PullToRefreshListView) confirm.findViewById(R.id.order_confirm_list)).getRefreshableView();
        // Scrolling to the last row lets the list bind its trailing rows before the wait reads
        // order_confirm_address.
        list.setSelection(list.getCount() - 1);
        waitFor(() -> text(confirm, R.id.order_confirm_address).contains("中山路18号"));
        // Only the checked merchant's goods are settled: five pieces at 13.0. The order later gets
        // two detail rows.
        assertEquals("合计：¥13.0", text(confirm, R.id.order_confirm_total_price));
        assertEquals("共5件", text(confirm, R.id.order_confirm_items_text));
        confirm.findViewById(R.id.order_confirm_submit_btn).performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        List<JSONObject> orders = server.store().table("orders");
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(10, order.getIntValue("status"));
        // The order keeps 13.0 as totalPrice and 5.0 as freight in separate fields, so the shown
        // total excludes freight.
        assertEquals(13.0, order.getDoubleValue("totalPrice"), 0.001);
        assertEquals(5.0, order.getDoubleValue("freight"), 0.001);
        assertEquals("中山路18号", order.getString("address"));
        assertEquals(2, server.store().findAll("orderDetails", "orderId", order.get("id")).size());
        // After submission one cart row is left, the unsettled one, and stock row 1 reads 498.
        assertEquals(1, cartRows().size());
        assertEquals(498, server.store().find("productPrices", "id", 1).getIntValue("num"));
    }

    @Test
    public void buyingNowFromAGoodsItemMakesTheOrderAndTakesTheStock() throws Exception {
        address();
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("product_id", 107L)).setup().get();
        waitFor(() -> text(goods, R.id.goods_detail_title).length() > 0);
        goods.findViewById(R.id.buy_now).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        TextView price = (TextView) spec.findViewById(R.id.tv_bottomviewcontent_price);
        waitFor(() -> price.getText().length() > 0);
        ((GridView) spec.findViewById(R.id.gridview_bottomview_types)).performItemClick(null, 1, 0);
        // The tap on grid position 1 just above picks the second spec, and the dialog's price
        // changes to 168.0.
        waitFor(() -> "¥168.0".equals(price.getText().toString()));
        // btadd2 opens a count dialog; one plus makes two, and confirm closes it before btpaynow
        // is pressed.
        spec.findViewById(R.id.btadd2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_product_count).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        spec.findViewById(R.id.btpaynow).performClick();
        // The started intent is taken from the application's shadow rather than the goods
        // screen's, and the confirmation activity is built from it by hand.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) confirm.findViewById(R.id.order_confirm_list)).getRefreshableView();
        list.setSelection(list.getCount() - 1);
        waitFor(() -> text(confirm, R.id.order_confirm_address).contains("中山路18号"));
        confirm.findViewById(R.id.order_confirm_submit_btn).performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        List<JSONObject> orders = server.store().table("orders");
        JSONObject order = orders.get(orders.size() - 1);
        // Two units at 168.0 give 336.0. The single detail row keeps product 107, both spec
        // factors and the count, and stock row 13 reads 18.
        assertEquals(336.0, order.getDoubleValue("totalPrice"), 0.001);
        List<JSONObject> details = server.store().findAll("orderDetails", "orderId", order.get("id"));
        assertEquals(1, details.size());
        assertEquals("107|特级|200g|2", details.get(0).getString("productIdx") + "|" + details.get(0).getString("priceFactor1")
                + "|" + details.get(0).getString("priceFactor2") + "|" + details.get(0).getIntValue("num"));
        assertEquals(18, server.store().find("productPrices", "id", 13).getIntValue("num"));
    }

    @Test
    public void quickReorderAddsBoughtGoodsToTheCartOrBuysThemNowWithEachMerchantsRemark() throws Exception {
        SpeedyOrderActivity speedy = Robolectric.buildActivity(SpeedyOrderActivity.class).setup().get();
        waitFor(() -> view(speedy, "维达抽纸") != null);
        assertTrue(view(speedy, "华润万家仙林店") != null);
        ((View) view(speedy, "维达抽纸").getParent()).findViewById(R.id.order_plus).performClick();
        // One plus on 维达抽纸 followed by the add-to-cart button brings cart line idx 111 to two
        // units.
        speedy.findViewById(R.id.immediately_buy_diver_img_btn).performClick();
        waitFor(() -> "已加入进货单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.store().find("cart", "idx", 111).getIntValue("num"));
        ListView goods = (ListView) speedy.findViewById(R.id.speedy_listview);
        for (String other : new String[] {"海南香蕉", "红富士苹果", "农夫山泉", "乐事薯片"}) {
            // The list is scrolled to its end before each lookup so that the next goods' row is
            // bound. Pressing minus on each of the four zeroes them for the immediate buy.
            goods.setSelection(goods.getCount() - 1);
            waitFor(() -> view(speedy, other) != null);
            ((View) view(speedy, other).getParent()).findViewById(R.id.order_minus).performClick();
        }
        speedy.findViewById(R.id.immediately_buy_btn).performClick();
        waitFor(() -> shadowOf(speedy).peekNextStartedActivity() != null);
        Intent intent = shadowOf(speedy).getNextStartedActivity();
        // The immediate-buy intent carries order_type 1 and an OrderInModel with two merchant
        // entries. The second entry's first goods has count 2.
        assertEquals(1, intent.getIntExtra("order_type", 0));
        OrderInModel order = (OrderInModel) intent.getSerializableExtra("order_list_item");
        assertEquals(2, order.getList().size());
        assertEquals(2, order.getList().get(1).getDtoList().get(0).getNum());
        address();
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) confirm.findViewById(R.id.order_confirm_list)).getRefreshableView();
        list.setSelection(list.getCount() - 1);
        waitFor(() -> view(confirm, "华润万家仙林店") != null && text(confirm, R.id.order_confirm_address).contains("中山路18号"));
        ((TextView) ((View) view(confirm, "华润万家仙林店").getParent()).findViewById(R.id.confirm_order_item_notes_split_edit))
                .setText("快递到付");
        confirm.findViewById(R.id.order_confirm_submit_btn).performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        List<JSONObject> orders = server.store().table("orders");
        // Submitting makes one order per merchant. The last order, merchant 4, carries the typed
        // remark 快递到付. Merchant 3's remark concatenates as the empty string, whereas a missing one
        // would print null.
        assertEquals("3:|4:快递到付", orders.get(orders.size() - 2).get("merchantId") + ":" + orders.get(orders.size() - 2).get("remark")
                + "|" + orders.get(orders.size() - 1).get("merchantId") + ":" + orders.get(orders.size() - 1).get("remark"));
    }

    @Test
    public void quickBuyNowKeepsAMerchantsGoodsWhenOnlyItsFirstGoodsIsZeroed() throws Exception {
        SpeedyOrderActivity speedy = Robolectric.buildActivity(SpeedyOrderActivity.class).setup().get();
        ListView goods = (ListView) speedy.findViewById(R.id.speedy_listview);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        FastGoodsModel first = (FastGoodsModel) goods.getAdapter().getItem(0);
        // Adapter item 0 is a title entry. Minus is pressed on the row holding its name once that
        // name shows.
        assertTrue(first.isTitle());
        waitFor(() -> view(speedy, first.getName()) != null);
        ((View) view(speedy, first.getName()).getParent()).findViewById(R.id.order_minus).performClick();
        speedy.findViewById(R.id.immediately_buy_btn).performClick();
        waitFor(() -> shadowOf(speedy).peekNextStartedActivity() != null);
        OrderInModel order = (OrderInModel) shadowOf(speedy).getNextStartedActivity().getSerializableExtra("order_list_item");
        // Zeroing that goods must not drop its merchant. The order still lists four merchants, the
        // first being the title item's merchant with one goods left.
        assertEquals(4, order.getList().size());
        assertEquals(first.getMerchantId(), order.getList().get(0).getMerchantId());
        assertEquals(1, order.getList().get(0).getDtoList().size());
    }

    @Test
    public void anEmptyCartGoesShoppingInTheSortTab() throws Exception {
        server.store().remove("cart", "usrId", 1);
        cart();
        main.findViewById(R.id.btn_order_to_home_page).performClick();
        waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Each fragment's visibility must equal whether it is the SortFragment. The class name
            // is the assertion message, so a failure names the fragment.
            assertEquals(f.getClass().getSimpleName(), f instanceof SortFragment, f.isVisible());
        }
    }

    @Test
    public void selectionDrivesTheTotalsAndSkipsGoodsOffSale() throws Exception {
        // Goods 102 is taken off sale before the cart loads.
        server.store().find("goods", "idx", 102).put("status", 0);
        cart();
        main.findViewById(R.id.btn_order_settle).performClick();
        // Settling with nothing checked is refused with a toast.
        assertEquals("请至少选择一个商品", ShadowToast.getTextOfLatestToast());
        // Traced through: the orange alone is 29.9 for one piece. Checking 苏果便利新街口店 adds 4.0 and
        // two pieces, giving 33.9 and three, with the off-sale goods left out. Unchecking the
        // orange leaves 4.0 and two. Select all gives 33.9 and three again, and a second tap
        // clears to 0.0 and none.
        check("赣南脐橙");
        assertEquals("合计：¥29.9|已选1件", totals());
        check("苏果便利新街口店");
        assertEquals("合计：¥33.9|已选3件", totals());
        check("赣南脐橙");
        assertEquals("合计：¥4.0|已选2件", totals());
        main.findViewById(R.id.tv_order_select_all).performClick();
        assertEquals("合计：¥33.9|已选3件", totals());
        main.findViewById(R.id.tv_order_select_all).performClick();
        assertEquals("合计：¥0.0|已选0件", totals());
    }

    @Test
    public void settlingIsRefusedShortOfStockAndSubmittingWithoutAnAddress() throws Exception {
        JSONObject spec = server.store().find("productPrices", "id", 8);
        // spec is kept so the same row can be set back to 80 below, after the stock refusal.
        spec.put("num", 0);
        server.store().remove("addresses", "usrId", 1);
        int orders = server.store().table("orders").size();
        cart();
        check("赣南脐橙");
        main.findViewById(R.id.btn_order_settle).performClick();
        waitFor(() -> "赣南脐橙库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // The stock refusal starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        spec.put("num", 80);
        main.findViewById(R.id.btn_order_settle).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = next(main, OrderConfirmActivity.class);
        waitFor(() -> true);
        confirm.findViewById(R.id.order_confirm_submit_btn).performClick();
        // With every address of user 1 removed, submitting is refused by toast, and the order
        // count taken at the start is unchanged.
        assertEquals("请选择送货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.store().table("orders").size());
    }

    @Test
    public void buyingNowIsRefusedWhenThePriceChanged() throws Exception {
        SpeedyOrderActivity speedy = Robolectric.buildActivity(SpeedyOrderActivity.class).setup().get();
        waitFor(() -> view(speedy, "维达抽纸") != null);
        // The price of row 17 is changed after the screen has shown its goods. The buy-now request
        // is then refused with a toast and no screen started.
        server.store().find("productPrices", "id", 17).put("price", 16.9);
        speedy.findViewById(R.id.immediately_buy_btn).performClick();
        waitFor(() -> "商品价格已变动，请重新下单".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(speedy).getNextStartedActivity());
    }
}
