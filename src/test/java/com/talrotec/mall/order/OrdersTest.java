/*
 * Drives the order screens under Robolectric against the store behind server.store(), and checks
 * both what the screens show and what the store holds afterwards. The list tests first call
 * orders(), which builds the list activity and sets the list field. tabs(), statuses() and
 * tapInRow() all read that activity's fragments, so they only work after orders(). The other tests
 * build the detail screen directly or reach it from the list. Actions are made by clicking views
 * found by their text, then waiting on a toast or an emptied list before reading the order back
 * through status().
 */
package com.talrotec.mall.order;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static com.talrotec.mall.MallTestSupport.next;
import static com.talrotec.mall.MallTestSupport.text;
import static com.talrotec.mall.MallTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.model.OrderItemModel;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.order.ConfirmOrderListFragment;
import com.talrotec.mall.ui.order.OrderDetailsActivity;
import com.talrotec.mall.ui.order.OrderListActivity;
import com.talrotec.mall.ui.order.OrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The order list by status, an order's detail and the actions on an order (seeded orders 1 to 7, status 10 to 70). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends MallTestSupport {
    /**
     * Set by orders() and read by tabs(). Calling tabs(), statuses() on a tab, or tapInRow()
     * before orders() has no activity to read from.
     */
    private OrderListActivity list;

    public OrdersTest() {
        super("13800000001");
    }

    /** Opens the order list on a tab, then waits until the list of tab t shows the merchant named. */
    private ListView orders(int tab, int t, String merchant) throws Exception {
        // The order_tab extra chooses the starting tab. t is an index into tabs(), where the
        // to-confirm tab counts as two fragments, so t need not equal tab.
        list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("order_tab", tab)).setup().get();
        // Idling the main looper for 500 ms lets posted work run first. waitFor then retries until
        // six list fragments exist, tab t's view is built and its list shows the merchant, which
        // tells the caller the data has loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> tabs().size() == 6 && tabs().get(t).getView() != null && view(listOf(tabs().get(t)), merchant) != null);
        return listOf(tabs().get(t));
    }

    private static ListView listOf(Fragment fragment) {
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.order_listview)).getRefreshableView();
    }

    /** The statuses of the orders a list holds. */
    private static List<Integer> statuses(Fragment fragment) {
        List<Integer> statuses = new ArrayList<Integer>();
        // The list is looked up afresh on each pass, and a null adapter ends the loop, so an
        // unloaded list gives an empty result. The tests read that both as "not loaded yet" and as
        // "the order has left this tab". Items that are not OrderItemModel are skipped.
        for (int i = 0; listOf(fragment).getAdapter() != null && i < listOf(fragment).getAdapter().getCount(); i++) {
            Object item = listOf(fragment).getAdapter().getItem(i);
            if (item instanceof OrderItemModel) {
                statuses.add(((OrderItemModel) item).getOrder().getStatus());
            }
        }
        return statuses;
    }

    /** The list fragments in tab order, the to-confirm tab's two (10, 20) in its place. */
    private List<Fragment> tabs() {
        List<Fragment> tabs = new ArrayList<Fragment>();
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // The container fragment itself is not added, only its child lists. That is how the
            // result reaches the six entries orders() waits for.
            if (f instanceof ConfirmOrderListFragment) {
                tabs.addAll(f.getChildFragmentManager().getFragments());
            } else if (f instanceof OrderListFragment) {
                tabs.add(f);
            }
        }
        return tabs;
    }

    private String status(int orderId) {
        return server.store().find("orders", "id", orderId).getString("status");
    }

    /** Taps the row's button with that text, in the list of tab, for the merchant named. */
    private void tapInRow(Fragment tab, String merchant, String button) throws Exception {
        // The text view's grandparent is taken as the whole row, so the button lookup stays within
        // that merchant's order rather than matching the first such button in the list.
        View row = (View) view(listOf(tab), merchant).getParent().getParent();
        view(row, button).performClick();
    }

    private OrderDetailsActivity detail(long orderId) throws Exception {
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("order_id", orderId)).setup().get();
        // A non-empty merchant name signals that the order has loaded; the intent carries only
        // order_id, as a long.
        waitFor(() -> text(detail, R.id.tv_order_detail_merchant_name).length() > 0);
        return detail;
    }

    @Test
    public void eachTabListsOnlyItsOrders() throws Exception {
        orders(2, 5, "鲜果时光河西店");
        assertEquals("待付款", list.mTitle.getText().toString());
        // The wait covers tabs 0 to 4; tab 5 was already waited on inside orders().
        waitFor(() -> !statuses(tabs().get(0)).isEmpty() && !statuses(tabs().get(1)).isEmpty()
                && !statuses(tabs().get(2)).isEmpty() && !statuses(tabs().get(3)).isEmpty() && !statuses(tabs().get(4)).isEmpty());
        // Tab 0 holds all seven orders, in descending status.
        assertEquals("[70, 60, 50, 40, 30, 20, 10]", statuses(tabs().get(0)).toString());
        // Maps tab index to the single status that tab holds. Index 0 is a placeholder the loop
        // skips; then tab 1 holds 10, tab 2 holds 20, tab 3 holds 30, tab 4 holds 40 and tab 5
        // holds 50. That leaves 60 and 70 in tab 0 alone.
        int[] only = {0, 10, 20, 30, 40, 50};
        for (int t = 1; t < only.length; t++) {
            assertEquals("[" + only[t] + "]", statuses(tabs().get(t)).toString());
        }
        // pulling up asks for the next page of ten
        assertEquals(PullToRefreshBase.Mode.BOTH, ReflectionHelpers.getField(tabs().get(0).getView().findViewById(R.id.order_listview), "mode"));
    }

    @Test
    public void tappingAnOrderOpensItsDetail() throws Exception {
        ListView lv = orders(2, 3, "金陵茶酒行");
        View row = (View) view(lv, "金陵茶酒行").getParent().getParent();
        // Clicking through the ListView at the row's own position fires the list's item-click
        // handler, as a real tap on the row would.
        lv.performItemClick(row, lv.getPositionForView(row), 0);
        OrderDetailsActivity detail = next(list, OrderDetailsActivity.class);
        waitFor(() -> text(detail, R.id.tv_order_detail_merchant_name).equals("金陵茶酒行"));
        assertTrue(view(detail, "雨花茶") != null);
        assertEquals("张三", text(detail, R.id.tv_order_detail_receiver_name));
        assertEquals("共1件商品", text(detail, R.id.tv_order_detail_goods_count));
        assertEquals("¥88.0", text(detail, R.id.tv_order_detail_total_price));
        assertEquals("支付方式：在线支付", text(detail, R.id.tv_order_detail_pay_type));
        assertEquals("取消订单", text(detail, R.id.btn_order_detail_primary));
        assertEquals("去付款", text(detail, R.id.btn_order_detail_secondary));
    }

    @Test
    public void cancellingAnOrderMovesItOutOfItsTab() throws Exception {
        orders(2, 3, "金陵茶酒行");
        tapInRow(tabs().get(3), "金陵茶酒行", "取消订单");
        // The cancel button asks for confirmation first, and confirm_text in that dialog goes on
        // with it.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text).performClick();
        waitFor(() -> statuses(tabs().get(3)).isEmpty());
        // After cancelling, order 3 reads status 70 and stock row 12 reads 41. The emptied tab 3
        // shows the order has left the status-30 list.
        assertEquals("70", status(3));
        assertEquals(41, server.store().find("productPrices", "id", 12).getIntValue("num"));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmingReceiptFinishesTheOrder() throws Exception {
        OrderDetailsActivity detail = detail(5);
        // Order 5's primary button offers receipt confirmation at its starting status; clicking it
        // moves the order to 60.
        assertEquals("确认收货", text(detail, R.id.btn_order_detail_primary));
        detail.findViewById(R.id.btn_order_detail_primary).performClick();
        waitFor(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60", status(5));
    }

    @Test
    public void buyingAgainFillsTheCart() throws Exception {
        OrderDetailsActivity detail = detail(6);
        detail.findViewById(R.id.btn_order_detail_secondary).performClick();
        // Buying again asks for confirmation in a custom dialog. Afterwards cart line idx 111
        // holds two units with priceFactor1 无香.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_dialog_confirm).performClick();
        waitFor(() -> "再次购买成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject line = server.store().find("cart", "idx", 111);
        assertEquals(2, line.getIntValue("num"));
        assertEquals("无香", line.getString("priceFactor1"));
    }

    @Test
    public void toConfirmRowsRemindOrConfirmAndTheListShowsFreight() throws Exception {
        orders(1, 2, "鲜果时光河西店");
        // Tab 1, the first of the two to-confirm lists, shows the waiting label and the 18.00
        // freight figure on its rows.
        assertTrue(view(listOf(tabs().get(1)), "待商家确认") != null);
        assertTrue(view(listOf(tabs().get(1)), "¥18.00") != null);
        tapInRow(tabs().get(1), "苏果便利新街口店", "提醒确认");
        waitFor(() -> "已提醒卖家确认".equals(ShadowToast.getTextOfLatestToast()));
        // Reminding is checked through the notifyConfirmTime key it leaves on order 1. Confirming
        // order 2 in tab 2 is checked through that list emptying and the status becoming 30.
        assertTrue(server.store().find("orders", "id", 1).containsKey("notifyConfirmTime"));
        tapInRow(tabs().get(2), "鲜果时光河西店", "确认订单");
        waitFor(() -> statuses(tabs().get(2)).isEmpty());
        assertEquals("30", status(2));
    }

    @Test
    public void anActionTheStatusNoLongerAllowsIsRefused() throws Exception {
        OrderDetailsActivity detail = detail(5);
        // The status is changed in the store after the detail has loaded, so the screen still
        // offers the confirm button for the old status. The refusal toast and the unchanged 60
        // show the action is checked against the stored status, not the screen's.
        server.store().find("orders", "id", 5).put("status", 60);
        detail.findViewById(R.id.btn_order_detail_primary).performClick();
        waitFor(() -> "订单当前状态不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60", status(5));
    }
}
