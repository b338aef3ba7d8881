/*
 * Exercises the app's IM rules under Robolectric: contacts that follow a change of login, the
 * conversation list with its order and unread counts, order and goods cards inside a chat, picking
 * one of a merchant's several contacts, and what logout does to IM. Each test logs in through
 * MallTestSupport.login, edits the inherited server store directly where it needs different data,
 * then drives real activities built from intents. Incoming messages are injected through the IM
 * client's receiveMessageForTest hook. Results are checked by polling rendered text with waitFor
 * and the helpers borrowed from ImJobsTest.
 */
package com.talrotec.mall.im;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static com.talrotec.mall.im.ImJobsTest.clickRow;
import static com.talrotec.mall.im.ImJobsTest.find;
import static com.talrotec.mall.im.ImJobsTest.lastMessageSeenBy;
import static com.talrotec.mall.im.ImJobsTest.main;
import static com.talrotec.mall.im.ImJobsTest.send;
import static com.talrotec.mall.im.ImJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.model.GoodModel;
import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.goods.GoodDetailActivity;
import com.talrotec.mall.ui.goods.MerchantContactActivity;
import com.talrotec.mall.ui.im.ChatActivity;
import com.talrotec.mall.ui.me.SettingActivity;
import com.talrotec.mall.ui.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The rules and error paths that the IM jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ImRulesTest extends MallTestSupport {
    /**
     * Builds the attribute map an incoming message carries so the receiver can show a sender name,
     * with an empty head URL. The map is a fresh mutable HashMap, which lets the card test add
     * send_type and send_info to it before sending.
     */
    static Map<String, String> from(String userName) {
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("userName", userName);
        attributes.put("headUrl", "");
        return attributes;
    }

    /**
     * Opens a one-to-one chat (chatType 1) with the given peer and runs it through the full
     * lifecycle with setup(), the same way the app starts it from an intent.
     */
    private static ChatActivity chat(String userId, String userName) {
        return Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtra("chatType", 1).putExtra("userId", userId).putExtra("userName", userName))
                .setup().get();
    }

    /** Taps the chat bubble that shows this text. */
    private static void clickBubble(ChatActivity chat, String text) {
        ListView list = (ListView) chat.findViewById(R.id.message_list);
        texts(list);
        // Only rows that currently have a child view are searched, so a bubble scrolled out of the
        // list is never reached. Every matching bubble is clicked, not just the first.
        for (int i = 0; i < list.getChildCount(); i++) {
            View bubble = list.getChildAt(i).findViewById(R.id.bubble);
            if (find(bubble, text) != null) {
                bubble.performClick();
            }
        }
    }

    @Test
    public void contactsFollowANewLoginShowTheTipWhenEmptyAndRefreshOnReturn() throws Exception {
        // With the first user logged in, the IM tab lists that user's group with its member count,
        // which proves the contacts have loaded.
        MallTestSupport.login(server, "13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_im_layout).performClick();
        waitFor(() -> texts(main).contains("茶酒（1人）"));

        // Deleting every group of user 2 before switching to that login means the only correct
        // result is the empty tip. Showing the first user's group would mean the contacts did not
        // follow the new login. idleFor lets the main looper run the work posted by the login
        // change.
        server.store().remove("imGroups", "usrId", 2);
        MallTestSupport.login(server, "13800000002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> texts(main).contains("暂无联系人"));

        // A new group for user 2 with no members. Delivering a new intent and tapping the tab
        // again is the return to the main screen that must refetch, so the group appears with a
        // count of 0.
        JSONObject group = new JSONObject();
        group.put("groupId", 9);
        group.put("usrId", 2);
        group.put("groupName", "新商家");
        server.store().table("imGroups").add(group);
        controller.newIntent(new Intent());
        main.findViewById(R.id.tab_im_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> texts(main).contains("新商家（0人）"));
        assertFalse(texts(main).contains("暂无联系人"));
    }

    @Test
    public void conversationsListOnlyChatsWithMessagesNewestFirstWithTheirUnreadCounts() throws Exception {
        // Opening the conversation sub-tab before any message arrives must show the empty tip.
        MallTestSupport.login(server, "13800000001");
        MainActivity main = main().get();
        main.findViewById(R.id.tab_im_layout).performClick();
        waitFor(() -> main.findViewById(R.id.conversation_Text) != null);
        main.findViewById(R.id.conversation_Text).performClick();
        waitFor(() -> texts(main).contains("暂无消息"));

        // A chat that is opened and closed without sending anything leaves no message, so this
        // peer must not appear in the list (checked below).
        chat("11", "苏果客服小王").finish();
        // Peer 12 sends one message and peer 13 sends two, with 13's arriving last. Expected: 13's
        // row first showing its last text and 2 unread, then 12's row showing 1 unread.
        EMClient.getInstance().chatManager().receiveMessageForTest("12", "芒果到货了", from("鲜果时光客服"));
        EMClient.getInstance().chatManager().receiveMessageForTest("13", "新茶上市", from("茶酒行客服"));
        EMClient.getInstance().chatManager().receiveMessageForTest("13", "欢迎品尝", from("茶酒行客服"));
        waitFor(() -> texts(main).contains("欢迎品尝"));
        // The list's texts flattened in row order. Each row's text ends with its unread count, so
        // ", 2, " precedes the second row and the whole string ends with ", 1]".
        String shown = texts(main.findViewById(R.id.list_view)).toString();
        assertTrue(shown, shown.startsWith("[茶酒行客服, 欢迎品尝, ") && shown.contains(", 2, 鲜果时光客服, 芒果到货了, "));
        assertTrue(shown, shown.endsWith(", 1]"));
        assertFalse(shown.contains("苏果客服小王"));
        // The tab badge is the sum over conversations: 2 + 1 = 3.
        assertEquals("3", ((android.widget.TextView) main.findViewById(R.id.unread_num)).getText().toString());
    }

    @Test
    public void aCardArrivingInAnOpenChatIsShownReadAndAckedWithoutNotification() throws Exception {
        MallTestSupport.login(server, "13800000001");
        MainActivity main = main().get();
        ChatActivity chat = chat("12", "鲜果时光客服");
        // send_type "2" makes the message an order card. send_info holds the order as a JSON
        // string, and the bubble renders its status and number as separate lines.
        Map<String, String> card = from("鲜果时光客服");
        card.put("send_type", "2");
        card.put("send_info", "{\"orderId\":\"5\",\"orderNo\":\"100005\",\"orderPrice\":\"29.7\",\"orderStatus\":\"已发货\"}");
        EMMessage message = EMClient.getInstance().chatManager().receiveMessageForTest("12", "[订单]100005", card);
        waitFor(() -> texts(chat).contains("订单状态：已发货"));
        // Because the chat with peer 12 is open when the card arrives, the message is acked at
        // once. No unread count and no notification may be left behind.
        assertTrue(message.isAcked());
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMsgsCount());
        assertTrue(shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        // Tapping the card opens order detail, with orderId "5" from send_info carried as the long
        // extra order_id.
        clickBubble(chat, "订单号：100005");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5L, intent.getLongExtra("order_id", -1));
        assertFalse(main.findViewById(R.id.unread_num).isShown());
    }

    @Test
    public void theGoodsCardIsSentFromTheGoodsDetailsChatAndOpensTheGoods() throws Exception {
        MallTestSupport.login(server, "13800000001");
        main();
        // Goods 101 is passed as a GoodModel in send_info with send_type 1, the way the goods page
        // opens a chat. The pending goods tip shows the full title until the card is sent.
        GoodModel good = server.store().find("goods", "id", 101).toJavaObject(GoodModel.class);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtra("chatType", 1).putExtra("userId", "11").putExtra("userName", "苏果客服小王")
                .putExtra("merchantId", 1L).putExtra("send_type", 1).putExtra("send_info", good)).setup().get();
        assertTrue(texts(chat).contains("农夫山泉 550ml 天然饮用水"));
        // Sending hides the tip layout. The bubble then shows the short name and the price
        // formatted as "¥ 2.0".
        chat.findViewById(R.id.send_goods_info_btn).performClick();
        waitFor(() -> !chat.findViewById(R.id.goods_tip_layout).isShown());
        assertTrue(texts(chat).contains("农夫山泉"));
        assertTrue(texts(chat).contains("¥ 2.0"));

        clickBubble(chat, "农夫山泉");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101L, intent.getLongExtra("product_id", -1));
        // On the peer's side the message carries send_type "1", and goodId inside the send_info
        // JSON; these are what let a tap open the goods.
        EMMessage received = lastMessageSeenBy("11", "1");
        assertEquals("1", received.getStringAttribute("send_type"));
        assertEquals("101", JSON.parseObject(received.getStringAttribute("send_info")).getString("goodId"));
    }

    @Test
    public void anOrderOfAMerchantWithSeveralContactsLetsTheUserChooseOne() throws Exception {
        // Order 4 belongs to a merchant with more than one contact, so the chat row starts
        // MerchantContactActivity instead of a chat. The start happens only after a fetch, hence
        // the wait on peekNextStartedActivity.
        MallTestSupport.login(server, "13800000001");
        main();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", 4L))
                .setup().get();
        waitFor(() -> texts(detail).toString().contains("100004"));
        detail.findViewById(R.id.chat_online_layout).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MerchantContactActivity.class.getName(), intent.getComponent().getClassName());
        MerchantContactActivity contacts = Robolectric.buildActivity(MerchantContactActivity.class, intent).setup().get();
        assertTrue(texts(contacts).contains("苏果客服小王"));
        // Picking a contact starts a chat with that contact and an order preview showing its
        // status. send_order_btn sends the order, so peer 21 receives orderNo 100004.
        clickRow(contacts, "苏果店长");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(contacts).getNextStartedActivity())
                .setup().get();
        assertTrue(texts(chat).contains("苏果店长"));
        assertTrue(texts(chat).contains("订单状态：待发货"));
        chat.findViewById(R.id.send_order_btn).performClick();
        assertEquals("100004", JSON.parseObject(lastMessageSeenBy("21", "1").getStringAttribute("send_info"))
                .getString("orderNo"));
    }

    @Test
    public void logoutLogsTheImOutClearsTheBadgeAndLaterMessagesFail() throws Exception {
        MallTestSupport.login(server, "13800000001");
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        // An unread message first makes the badge visible, so the later check proves logout
        // cleared it.
        EMClient.getInstance().chatManager().receiveMessageForTest("12", "芒果到货了", from("鲜果时光客服"));
        waitFor(() -> main.findViewById(R.id.unread_num).isShown());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Main is paused as it would be under the settings screen. Logout then needs the confirm
        // dialog's ok button before settings finishes.
        controller.pause();
        setting.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> setting.isFinishing());
        assertNull(EMClient.getInstance().getCurrentUser());
        // On resume main must re-read the unread state, and after logout there is none, so the
        // badge is hidden.
        controller.resume();
        assertFalse(main.findViewById(R.id.unread_num).isShown());

        // After logout a sent message still appears in the chat, but the status view on its row,
        // the last child of the list, is visible.
        ChatActivity chat = chat("12", "鲜果时光客服");
        send(chat, "还在吗");
        waitFor(() -> texts(chat).contains("还在吗"));
        ListView list = (ListView) chat.findViewById(R.id.message_list);
        assertEquals(View.VISIBLE, list.getChildAt(list.getChildCount() - 1).findViewById(R.id.msg_status).getVisibility());
    }
}
