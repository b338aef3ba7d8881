/*
 * Checks the bill screens for the user the constructor's phone number logs in. It covers the list
 * of shop accounts and the bill detail with its unsettled and settled tabs and their totals
 * headers. It also covers the repayment dialog that leads to payment and the refusal of a bill
 * that belongs to someone else. The static helpers texts and list are package-visible, and the
 * other coupon-package tests reuse them to read row texts from pull-to-refresh lists.
 */
package com.talrotec.mall.coupons;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.me.BillListActivity;
import com.talrotec.mall.ui.me.ShopBillListActivity;
import com.talrotec.mall.ui.me.ShopBillListFragment;
import com.talrotec.mall.ui.order.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bills of user 9 (coupons.json): accounts with shops 1 and 3; bill 1 has two unsettled and two settled orders. */
@RunWith(RobolectricTestRunner.class)
public class BillTest extends MallTestSupport {
    public BillTest() {
        // MallTestSupport receives the account's phone number. The class comment ties it to user
        // 9.
        super("13800000009");
    }

    /** The texts of one view id in the list's rows, headers left out. */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<String>();
        // Adapter positions include header and footer rows, so the loop covers only the data rows
        // between them. An empty list gives an empty list of texts.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // getView with no recycled view binds a fresh row for every position, so rows read
            // this way need not be on screen. A row without this id throws a NullPointerException.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static ShopBillListActivity openBill(long billId) {
        // setup runs the full create/start/resume cycle with the bill_id extra in place.
        return Robolectric.buildActivity(ShopBillListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopBillListActivity.class).putExtra("bill_id", billId)).setup().get();
    }

    /** The list of the bill tab that ShopBillListActivity gives this bill_tab. */
    private static ListView tab(ShopBillListActivity activity, int billTab) {
        // Tabs are told apart by their bill_tab argument, not by their order in the fragment
        // manager.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopBillListFragment && f.getArguments().getInt("bill_tab") == billTab) {
                return list(f.getView(), R.id.pull_to_refresh_list_view);
            }
        }
        // Throwing here makes a missing tab fail the test with its number, instead of a later
        // NullPointerException.
        throw new AssertionError("no tab " + billTab);
    }

    static ListView list(View parent, int id) {
        return ((PullToRefreshListView) parent.findViewById(id)).getRefreshableView();
    }

    @Test
    public void billListShowsTheUsersShopAccountsAndOpensOne() throws Exception {
        BillListActivity activity = Robolectric.buildActivity(BillListActivity.class).setup().get();
        ListView list = list(activity.getWindow().getDecorView(), R.id.refresh_view);
        // The count includes header rows, so this waits past the point where only headers exist.
        waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals(Arrays.asList("苏果便利新街口店", "金陵茶酒行"), texts(list, R.id.business_list_item_name));
        // Positions count the header rows too. This one lands on the account whose bill id is 2,
        // the second name listed.
        list.performItemClick(null, 2, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopBillListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2L, started.getLongExtra("bill_id", -1));
    }

    @Test
    public void shopBillShowsUnsettledAndSettledOrdersUnderTheirTotals() throws Exception {
        ShopBillListActivity activity = openBill(1);
        assertEquals("店铺账单", activity.mTitle.getText().toString());
        ListView unsettled = tab(activity, 0);
        ListView settled = tab(activity, 1);
        // Each tab gains a second header, the totals, once its data arrives. getView(1) below
        // reads that header.
        waitFor(() -> unsettled.getHeaderViewsCount() > 1 && settled.getHeaderViewsCount() > 1);
        // newest first; bill_item shows the order number in txt_order_total_count_remain
        assertEquals(Arrays.asList("20170101000902", "20170101000901"), texts(unsettled, R.id.txt_order_total_count_remain));
        assertEquals(Arrays.asList("未结算", "未结算"), texts(unsettled, R.id.txt_status));
        assertEquals(Arrays.asList("线下支付", "线下支付"), texts(unsettled, R.id.txt_order_pay_type));
        assertEquals(Arrays.asList("20170101000904", "20170101000903"), texts(settled, R.id.txt_order_total_count_remain));
        assertEquals(Arrays.asList("已结算", "已结算"), texts(settled, R.id.txt_status));
        assertEquals(Arrays.asList("线下支付", "在线支付"), texts(settled, R.id.txt_order_pay_type));
        // headers: unsettled offline orders 120.5 + 80, repaid 50 online and 30 offline, 120.5 left
        View head = unsettled.getAdapter().getView(1, null, unsettled);
        assertEquals("¥200.5", text(head, R.id.txt_order_total_not_price));
        // 200.5 - 50 - 30 leaves the 120.5 asserted after the next line.
        assertEquals("¥50.0", text(head, R.id.txt_order_total_price_remain));
        assertEquals("¥30.0", text(head, R.id.txt_order_total_price_not_remain));
        assertEquals("¥120.5", text(head, R.id.txt_order_total_not_remain));
        assertEquals("2单", text(head, R.id.txt_order_total_count_remain));
        head = settled.getAdapter().getView(1, null, settled);
        // The settled total splits as 56 online and 200 offline, and 56 + 200 = 256.
        assertEquals("¥256.0", text(head, R.id.txt_order_total_has_price));
        assertEquals("¥56.0", text(head, R.id.txt_order_total_price_remain));
        assertEquals("¥200.0", text(head, R.id.txt_order_total_price_not_remain));
        assertEquals("2单", text(head, R.id.txt_order_total_count_remain));
        // the indicator's titles name the tabs
        ViewGroup indicator = (ViewGroup) activity.findViewById(R.id.pagerindicator);
        assertEquals("未结算", text(indicator.getChildAt(0), R.id.tab_title));
        assertEquals("已结算", text(indicator.getChildAt(1), R.id.tab_title));
    }

    @Test
    public void repayAsksAnAmountThenOpensPaymentForTheShop() throws Exception {
        ShopBillListActivity activity = openBill(1);
        ListView unsettled = tab(activity, 0);
        waitFor(() -> unsettled.getHeaderViewsCount() > 1);
        View head = unsettled.getAdapter().getView(1, null, unsettled);
        // The repay button lives in the unsettled tab's totals header.
        head.findViewById(R.id.button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty amount only shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.txt_ok).performClick();
        assertEquals("请输入还款金额", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.txt_input_money)).setText(" 100 ");
        dialog.findViewById(R.id.txt_ok).performClick();
        assertFalse(dialog.isShowing());
        // The start is read from the application's shadow, not the activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        // Bill 1 is the account with shop 1, so the repayment goes to shop 1.
        assertEquals(1, started.getIntExtra("pay_type", 0));
        assertEquals(1L, started.getLongExtra("repay_shop_id", 0));
        assertEquals("100", started.getStringExtra("order_price"));
    }

    @Test
    public void anotherUsersBillIsRefused() throws Exception {
        // Handing bill 2 to user 1 makes it another user's bill for user 9. Opening it must then
        // end in a toast rather than a list.
        server.store().find("bills", "id", 2).put("usrId", 1);
        openBill(2);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账单不存在", ShadowToast.getTextOfLatestToast());
    }
}
