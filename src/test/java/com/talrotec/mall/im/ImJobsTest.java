/*
 * Checks the chat features for user 1 through the EMClient singleton. It covers the contacts tab's
 * merchant groups, a chat opened from a contact, an incoming message's badge and notification, and
 * sharing an order card in a chat. EMClient holds one current user, which is state shared across
 * all the steps. main waits for the app to log that user in as "1". lastMessageSeenBy switches to
 * another account to read what it received, then logs back in as "1", so later steps again act as
 * user 1. The texts, find and clickRow helpers lay views out and read or tap them by their shown
 * text.
 */
package com.talrotec.mall.im;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.im.ChatActivity;
import com.talrotec.mall.ui.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The IM jobs: merchant contacts, chatting with a merchant, new messages, and sharing an order in a chat. */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest extends MallTestSupport {
    public ImJobsTest() {
        super("13800000001");
    }

    /** MainActivity, once its session check has logged the IM in as user 1. */
    static ActivityController<MainActivity> main() throws Exception {
        // Setup alone does not finish the IM login, so the wait on the current user is what makes
        // the client ready for the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "1".equals(EMClient.getInstance().getCurrentUser()));
        return controller;
    }

    /** The texts of the shown TextViews under a view, after a layout pass. */
    static List<String> texts(View view) {
        // A fixed exact 720 by 2000 pass gives every view a size. A list also creates its child
        // rows during layout, so without it rows would not exist to be read.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2000);
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Texts are collected depth-first in child order, with a container's own text before its
        // children's.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Clicks the list row that shows this text, as a tap on it does. */
    static void clickRow(Activity activity, String text) {
        // The walk climbs from the matched text to the list's direct child, which is its row. A
        // text outside any list ends in a NullPointerException once the walk passes the root.
        View row = find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        AbsListView list = (AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        // The click passes the row's real position and item id, as a tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    static View find(View view, String text) {
        // The first shown match in depth-first order wins. Hidden copies of the text are passed
        // over.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs as another IM account (a merchant) through the stand-in's own login, then back as user 1. */
    static EMMessage lastMessageSeenBy(String account, String from) {
        // The login results are ignored. The conversation is read straight after the switch.
        EMClient.getInstance().login(account, "token", CALLBACK);
        EMMessage last = EMClient.getInstance().chatManager().getConversation(from).getLastMessage();
        // Logging back in as "1" restores the user that every later step expects.
        EMClient.getInstance().login("1", "token", CALLBACK);
        return last;
    }

    /**
     * Every callback is a no-op, so logins report neither success nor failure. main checks login
     * through getCurrentUser instead.
     */
    static final EMCallBack CALLBACK = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void contactsTabListsTheMerchantsOfTheCityByGroup() throws Exception {
        MainActivity main = main().get();
        main.findViewById(R.id.tab_im_layout).performClick();
        // Group titles carry their member counts. The group list loading is what this waits for.
        waitFor(() -> texts(main).contains("茶酒（1人）"));
        assertTrue(texts(main).contains("常用商家（2人）"));
        // Clicking the group's row expands it so its merchants show.
        clickRow(main, "常用商家（2人）");
        waitFor(() -> texts(main).contains("苏果客服小王"));
        assertTrue(texts(main).contains("鲜果时光客服"));
        // Neither of these merchants shows after only this group is expanded.
        assertFalse(texts(main).contains("西湖果品客服"));
        assertFalse(texts(main).contains("茶酒行客服"));
    }

    @Test
    public void chatOpenedFromAContactSendsToTheMerchantAndListsTheConversation() throws Exception {
        MainActivity main = main().get();
        main.findViewById(R.id.tab_im_layout).performClick();
        waitFor(() -> texts(main).contains("常用商家（2人）"));
        clickRow(main, "常用商家（2人）");
        waitFor(() -> texts(main).contains("苏果客服小王"));
        clickRow(main, "苏果客服小王");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertTrue(texts(chat).contains("苏果客服小王"));
        send(chat, "明天能送货吗");
        waitFor(() -> texts(chat).contains("明天能送货吗"));
        // Sending clears the input.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());

        chat.finish();
        // The OK result goes to main after the chat finishes. The conversation list then shows the
        // last message and the merchant.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> texts(main).contains("明天能送货吗"));
        assertTrue(texts(main).contains("苏果客服小王"));

        // Account "11" is the merchant on the other side. It reads its conversation with user 1.
        EMMessage received = lastMessageSeenBy("11", "1");
        assertEquals("明天能送货吗", ((EMTextMessageBody) received.getBody()).getMessage());
        // The message carries the sender's name as a userName attribute.
        assertEquals("张三", received.getStringAttribute("userName"));
    }

    @Test
    public void aMerchantsMessageRaisesTheBadgeAndNotificationUntilItIsRead() throws Exception {
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        Context app = RuntimeEnvironment.getApplication();
        // The app process is marked as background importance for any code that checks running
        // processes. A notification is expected below as well as the badge.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        // The message arrives as if from IM account "12".
        EMClient.getInstance().chatManager().receiveMessageForTest("12", "芒果到货了", ImRulesTest.from("鲜果时光客服"));
        TextView badge = (TextView) main.findViewById(R.id.unread_num);
        waitFor(() -> badge.isShown());
        assertEquals("1", badge.getText().toString());
        List<Notification> notifications = shadowOf((NotificationManager) app
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("鲜果时光客服: 芒果到货了", notifications.get(0).tickerText.toString());
        // The notification's content intent opens the chat with account "12".
        Intent open = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("userId"));

        main.findViewById(R.id.tab_im_layout).performClick();
        waitFor(() -> texts(main).contains("芒果到货了"));
        assertTrue(texts(main).contains("鲜果时光客服"));
        clickRow(main, "鲜果时光客服");
        // Pausing main while the chat opens and resuming it afterwards is the path that must clear
        // the badge once the message is read.
        controller.pause();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        assertTrue(texts(chat).contains("芒果到货了"));
        controller.resume();
        assertFalse(badge.isShown());
        // the notification names only the IM id; the chat is titled with the saved contact's name
        ChatActivity fromNotification = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertEquals("鲜果时光客服", MallTestSupport.text(fromNotification, R.id.title));
    }

    @Test
    public void chatFromAnOrderSendsTheOrderCardAsSendInfo() throws Exception {
        // Only the IM login is needed here, not the main screen.
        main();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", 5L))
                .setup().get();
        // The order number appearing in the page's texts marks the detail as loaded.
        waitFor(() -> texts(detail).toString().contains("100005"));
        detail.findViewById(R.id.chat_online_layout).performClick();
        // The chat may start after the click returns, so its start is awaited before it is taken.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().get();
        assertTrue(texts(chat).contains("订单状态：已发货"));
        chat.findViewById(R.id.send_order_btn).performClick();
        // The order tip hides once the card is sent.
        waitFor(() -> !chat.findViewById(R.id.order_tip_layout).isShown());
        assertTrue(texts(chat).contains("订单号：100005"));

        EMMessage received = lastMessageSeenBy("12", "1");
        // The card is sent as send_type "2" with the order's number and status inside the
        // send_info JSON.
        assertEquals("2", received.getStringAttribute("send_type"));
        assertEquals("100005", JSON.parseObject(received.getStringAttribute("send_info")).getString("orderNo"));
        assertEquals("已发货", JSON.parseObject(received.getStringAttribute("send_info")).getString("orderStatus"));
    }
}
