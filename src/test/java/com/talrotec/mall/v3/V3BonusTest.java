/*
 * Checks the coin screen, its history, the invite screen and the redeem-code screen end to end
 * against the server's store, under Robolectric. Each test opens screens through the support
 * class's helpers, taps, waits for the text the server data should produce, then reads the store
 * to confirm what the tap wrote. Where one screen starts another, the started intent is taken from
 * the Robolectric shadow and opened in turn.
 */
package com.talrotec.mall.v3;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.main.view.ShareDialog;
import com.talrotec.mall.ui.me.CoinActivity;
import com.talrotec.mall.ui.me.ExchangeCodeActivity;
import com.talrotec.mall.ui.me.ExchangeSuccessActivity;
import com.talrotec.mall.ui.me.IncomeMessageActivity;
import com.talrotec.mall.ui.me.InviteActivity;
import com.talrotec.mall.ui.me.InviteRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The later version's bonus, invite and redeem-code screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class V3BonusTest extends MallTestSupport {
    public V3BonusTest() {
        super("13800000001");
    }

    /** The texts of a list's rows (header rows included), as shown. */
    private static List<String> rows(ListView list) {
        // Each row is built fresh by getView with no view to recycle and flattened to its texts. A
        // list with no adapter yields an empty list rather than failing.
        List<String> rows = new ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(joinedTexts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /**
     * Counts user 1's bonus records whose operType is 1, straight from the store, so a duplicate
     * write shows even if the screen hides it.
     */
    private int signsOfUser1() {
        int signs = 0;
        for (JSONObject record : server.store().findAll("bonusRecords", "userId", 1)) {
            signs += record.getIntValue("operType") == 1 ? 1 : 0;
        }
        return signs;
    }

    @Test
    public void signingInAddsTheDaysBonusOnce() throws Exception {
        final CoinActivity coin = open(CoinActivity.class, intent(CoinActivity.class));
        // seeded 5 + 12 - 10, and 20 for the friend who registered with the user's invite code
        waitFor(() -> "27".equals(text(coin, R.id.total_count)));
        assertEquals("+5", text(coin, R.id.sign_count));
        coin.findViewById(R.id.sign).performClick();
        // The tap adds the day's 5 shown in sign_count: 27 + 5 = 32.
        waitFor(() -> "32".equals(text(coin, R.id.total_count)));
        assertEquals("已签到", text(coin, R.id.sign_label));
        assertTrue(rows((ListView) coin.findViewById(R.id.list_view)).get(0).contains("每日签到"));
        // A second tap on the same day must write nothing. The record count below and the
        // unchanged total on reopening both check this.
        coin.findViewById(R.id.sign).performClick();
        waitFor(() -> true);
        assertEquals(2, signsOfUser1());

        // A fresh screen must rebuild the signed state from the server alone: label signed, button
        // selected, total still 32.
        final CoinActivity again = open(CoinActivity.class, intent(CoinActivity.class));
        waitFor(() -> "32".equals(text(again, R.id.total_count)));
        assertEquals("已签到", text(again, R.id.sign_label));
        assertTrue(again.findViewById(R.id.sign).isSelected());
    }

    @Test
    public void bonusHistoryListsTheServersRecordsByTab() throws Exception {
        // Record 3's time is built in the JVM's own zone, so the screen's local formatting must
        // print exactly the minute checked in the out row.
        server.store().find("bonusRecords", "id", 3).put("operTime",
                java.time.LocalDateTime.of(2017, 7, 15, 15, 30).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        CoinActivity coin = open(CoinActivity.class, intent(CoinActivity.class));
        coin.findViewById(R.id.search_more).performClick();
        Intent next = shadowOf(coin).getNextStartedActivity();
        assertEquals(IncomeMessageActivity.class.getName(), next.getComponent().getClassName());
        IncomeMessageActivity income = open(IncomeMessageActivity.class, next);
        final List<ListView> lists = new ArrayList<ListView>();
        // The lists are gathered again on each poll, since the pager's fragments and their views
        // appear over time. The wait ends only when all three lists hold a header plus at least
        // one record.
        waitFor(() -> {
            lists.clear();
            for (android.support.v4.app.Fragment f : income.getSupportFragmentManager().getFragments()) {
                if (f != null && f.getView() != null) {
                    lists.add(((com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView)
                            f.getView().findViewById(R.id.list)).getRefreshableView());
                }
            }
            for (ListView list : lists) {
                if (list.getAdapter() == null || list.getAdapter().getCount() < 2) {
                    return false;
                }
            }
            return lists.size() == 3;
        });
        // one header row each; all, income, out
        assertEquals(5, lists.get(0).getAdapter().getCount());
        assertEquals(4, lists.get(1).getAdapter().getCount());
        List<String> out = rows(lists.get(2));
        // One header and one record: the out list holds only the payment of 10 for the order whose
        // number is checked.
        assertEquals(2, out.size());
        assertTrue(out.get(1), out.get(1).contains("支付") && out.get(1).contains("201707150002") && out.get(1).contains("10"));
        assertTrue(out.get(1), out.get(1).contains("2017-07-15 15:30"));
        assertTrue(rows(lists.get(1)).get(1).contains("活动奖励-邀请好友"));
        // Tapping the out tab must mark it selected at once, without a wait.
        income.findViewById(R.id.tab_out_layout).performClick();
        assertTrue(income.findViewById(R.id.tab_out_layout).isSelected());
    }

    @Test
    public void inviteScreenShowsTheCodeAndItsRecords() throws Exception {
        final InviteActivity invite = open(InviteActivity.class, intent(InviteActivity.class));
        waitFor(() -> text(invite, R.id.invite_code_text).contains("MALL01"));
        // The tip must show the 20 a registering friend earns, the same 20 that is part of the
        // coin total.
        assertTrue(text(invite, R.id.invite_tip_text).contains("20"));
        invite.findViewById(R.id.invite_btn).performClick();
        // The invite button opens the share sheet as a dialog, and the wait ends once that dialog
        // is both the latest and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        invite.findViewById(R.id.invite_list_layout).performClick();
        Intent next = shadowOf(invite).getNextStartedActivity();
        // The record screen gets the share data through this extra, so the extra must be set
        // before that screen opens.
        assertNotNull(next.getSerializableExtra("share_data"));
        InviteRecordActivity records = open(InviteRecordActivity.class, next);
        final ListView list = ((com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView)
                records.findViewById(R.id.refresh_view)).getRefreshableView();
        // Waiting for more than two rows leaves room for a header before the records. Three rows
        // are expected, the last naming the invited friend's mobile and their +20.
        waitFor(() -> rows(list).size() > 2);
        List<String> shown = rows(list);
        assertEquals(3, shown.size());
        assertTrue(shown.get(2), shown.get(2).contains("13800000031") && shown.get(2).contains("+20"));
    }

    @Test
    public void aRedeemCodeWorksOnceThenTheServerSaysSo() throws Exception {
        ExchangeCodeActivity exchange = open(ExchangeCodeActivity.class, intent(ExchangeCodeActivity.class));
        ((TextView) exchange.findViewById(R.id.exchange_code_text)).setText(" CB2017A ");
        exchange.findViewById(R.id.exchange_btn).performClick();
        waitFor(() -> shadowOf(exchange).peekNextStartedActivity() != null);
        Intent next = shadowOf(exchange).getNextStartedActivity();
        // Exactly one userCoupons row for coupon 91 shows the first redemption wrote the coupon
        // once.
        assertEquals(1, server.store().findAll("userCoupons", "couponId", 91).size());
        ExchangeSuccessActivity success = open(ExchangeSuccessActivity.class, next);
        assertEquals("兑换码专享券", text(success, R.id.coupon_name_text));
        assertEquals("满100元使用", text(success, R.id.coupon_condition_text));
        success.findViewById(R.id.use).performClick();
        Intent main = shadowOf(success).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Index 1 is the sort tab in MainActivity's tab order, so using the coupon leads to
        // browsing goods.
        assertEquals(1, main.getIntExtra("tab_index", 0));

        // The same code, still in the field, is sent again. The server refuses it with the toast,
        // no screen opens and no second coupon row appears.
        exchange.findViewById(R.id.exchange_btn).performClick();
        waitFor(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(exchange).getNextStartedActivity());
        assertEquals(1, server.store().findAll("userCoupons", "couponId", 91).size());
    }
}
