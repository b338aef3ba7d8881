/*
 * Checks the order detail screen and its actions, the order track, the merchant contacts, the
 * fast-order list and the order messages, under Robolectric against the server's store. openOrder
 * opens a detail for an order id and waits until the order number has loaded. row flattens one
 * list row to its texts, and confirmLatestDialog taps confirm on the most recent dialog, which the
 * buy-again and cancel actions need. Each test checks both what the screen shows and what the tap
 * wrote to the store.
 */
package com.talrotec.mall.v3;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.goods.MerchantContactActivity;
import com.talrotec.mall.ui.im.ChatActivity;
import com.talrotec.mall.ui.main.OrderMessageActivity;
import com.talrotec.mall.ui.order.FastOrderActivity;
import com.talrotec.mall.ui.order.OrderDetailActivity;
import com.talrotec.mall.ui.order.OrderStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The later version's order screens: detail and its actions, track, fast order and order messages. */
@RunWith(RobolectricTestRunner.class)
public class V3OrderTest extends MallTestSupport {
    public V3OrderTest() {
        super("13800000001");
    }

    /** The detail screen as OrderMessageActivity starts it, once the order shows. */
    private static OrderDetailActivity openOrder(long orderId) throws Exception {
        final OrderDetailActivity order = open(OrderDetailActivity.class,
                intent(OrderDetailActivity.class).putExtra("order_id", orderId));
        waitFor(() -> ((TextView) order.findViewById(R.id.order_no)).getText().length() > 0);
        return order;
    }

    /**
     * getView is called with no view to recycle, so each call builds a fresh row.
     */
    private static String row(ListView list, int position) {
        return joinedTexts(list.getAdapter().getView(position, null, list));
    }

    private static void confirmLatestDialog() {
        // Relies on the tapped action having just shown its confirm dialog; if any later dialog
        // were opened, that one would be confirmed instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_text).performClick();
    }

    @Test
    public void orderDetailShowsTheOrderAndBuysAgain() throws Exception {
        // Order 6 is a finished order, and its fourth button buys its goods again.
        final OrderDetailActivity order = openOrder(6);
        assertEquals("交易完成", ((TextView) order.findViewById(R.id.status_text)).getText().toString());
        assertTrue(row((ListView) order.findViewById(R.id.order_goods_listview), 0).contains("维达抽纸"));
        assertEquals("¥31.80", ((TextView) order.findViewById(R.id.order_total_price)).getText().toString());
        order.findViewById(R.id.operate_btn4).performClick();
        confirmLatestDialog();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals("商品已加入进货单", ShadowToast.getTextOfLatestToast());
        Intent main = shadowOf(order).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // 3 is the order tab in MainActivity's tab order.
        assertEquals(3, main.getIntExtra("tab_index", 0));
        assertEquals(2, server.store().find("cart", "idx", 111).getIntValue("num"));
    }

    @Test
    public void anotherOrderOpenedInTheDetailShowsOnlyItsOwnActions() throws Exception {
        // A controller is kept so the same activity can receive a second order through newIntent.
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class,
                intent(OrderDetailActivity.class).putExtra("order_id", 3L)).setup();
        final OrderDetailActivity order = controller.get();
        waitFor(() -> "等待付款".equals(((TextView) order.findViewById(R.id.status_text)).getText().toString()));
        // After switching from the unpaid order 3 to the finished order 6, buttons 2 and 3 must be
        // hidden, not left over from the first order.
        controller.newIntent(intent(OrderDetailActivity.class).putExtra("order_id", 6L));
        waitFor(() -> "交易完成".equals(((TextView) order.findViewById(R.id.status_text)).getText().toString()));
        assertEquals(View.GONE, order.findViewById(R.id.operate_btn2).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.operate_btn3).getVisibility());
        assertEquals(View.VISIBLE, order.findViewById(R.id.operate_btn4).getVisibility());
    }

    @Test
    public void cancellingAnOrderShowsInItsTrack() throws Exception {
        OrderDetailActivity order = openOrder(3);
        // The track intent is taken before the cancel, because the detail finishes once the cancel
        // succeeds.
        order.findViewById(R.id.status_layout).performClick();
        Intent track = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderStatusActivity.class.getName(), track.getComponent().getClassName());
        order.findViewById(R.id.operate_btn4).performClick();
        confirmLatestDialog();
        waitFor(order::isFinishing);
        // The cancel is checked in the store, where order 3's status becomes 70.
        assertEquals(70, server.store().find("orders", "id", 3).getIntValue("status"));

        // The saved intent opens the track only after the cancel, so the track must already list
        // the new step.
        OrderStatusActivity status = open(OrderStatusActivity.class, track);
        final ListView steps = (ListView) status.findViewById(R.id.list_view);
        waitFor(() -> steps.getAdapter() != null);
        // Two steps, newest first: the cancel above the creation.
        assertEquals(2, steps.getAdapter().getCount());
        assertTrue(row(steps, 0).contains("已取消"));
        assertTrue(row(steps, 1).contains("订单已创建"));
    }

    @Test
    public void orderDetailOpensTheMerchantsContacts() throws Exception {
        OrderDetailActivity order = openOrder(4);
        order.findViewById(R.id.chat_online_layout).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent intent = shadowOf(order).getNextStartedActivity();
        assertEquals(MerchantContactActivity.class.getName(), intent.getComponent().getClassName());
        MerchantContactActivity contacts = open(MerchantContactActivity.class, intent);
        ListView list = (ListView) contacts.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // Tapping row 1 starts a chat with that contact; its user name must appear in the row, and
        // send_type must be 2.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(row(list, 1).contains(chat.getStringExtra("userName")));
        assertEquals(2, chat.getIntExtra("send_type", 0));
    }

    @Test
    public void fastOrderAddsTheChosenCountToTheCart() throws Exception {
        final FastOrderActivity fast = open(FastOrderActivity.class, intent(FastOrderActivity.class));
        final ListView list = (ListView) fast.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        // Seven goods rows. The first is chosen and its count set to 3 through the count dialog,
        // which the total text then reflects.
        assertEquals(7, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(joinedTexts(first).contains("碧螺春"));
        first.findViewById(R.id.choose_img).performClick();
        first.findViewById(R.id.good_count_layout).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((TextView) count.findViewById(R.id.good_count_edit)).setText("3");
        count.findViewById(R.id.confirm_text).performClick();
        assertEquals("总计：3件", ((TextView) fast.findViewById(R.id.total_count_text)).getText().toString());
        fast.findViewById(R.id.add_order_btn).performClick();
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject line = server.store().find("cart", "idx", 108);
        assertEquals(3, line.getIntValue("num"));
    }

    @Test
    public void orderMessagesOpenTheirOrder() throws Exception {
        OrderMessageActivity messages = open(OrderMessageActivity.class,
                intent(OrderMessageActivity.class).putExtra("msg_type", 2));
        final ListView list = ((PullToRefreshListView) messages.findViewById(R.id.refresh_view)).getRefreshableView();
        // Row 0 is not used; the wait needs at least a second row, the first message checked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertTrue(row(list, 1).contains("订单已发货"));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The message at row 1 belongs to order 3, and its id reaches the detail as a long extra.
        assertEquals(3, detail.getLongExtra("order_id", 0));
    }
}
