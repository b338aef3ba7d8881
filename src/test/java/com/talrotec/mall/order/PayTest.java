/*
 * Exercises the payment screen under Robolectric. A test opens order 3's detail, taps its pay
 * button, picks a method by its label and confirms, then reads the order, transaction and coupon
 * rows back from server.store(). The Alipay outcome is forced through
 * PayTask.setResultStatusForTest, which some tests set before paying and tearDown clears. The
 * bill-repayment test skips the detail and builds the payment screen straight from an intent,
 * reusing the static pay helper.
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
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.order.OrderDetailsActivity;
import com.talrotec.mall.ui.order.OrderListActivity;
import com.talrotec.mall.ui.order.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying seeded order 3 (status 30, 88.0 at merchant 3) from its detail. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends MallTestSupport {
    private OrderDetailsActivity detail;

    public PayTest() {
        super("13800000001");
    }

    @After
    public void tearDown() {
        // Clearing the forced status after every test keeps one test's 9000 from reaching the
        // next. The failure test runs with no status forced.
        PayTask.setResultStatusForTest(null);
    }

    private void openDetail() throws Exception {
        detail = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("order_id", 3L)).setup().get();
        waitFor(() -> text(detail, R.id.tv_order_detail_merchant_name).length() > 0);
    }

    /** From the detail's pay button, pays with the method named. */
    private PayActivity pay(String method) throws Exception {
        detail.findViewById(R.id.btn_order_detail_secondary).performClick();
        // The detail's secondary button opens the payment screen, which next() returns for the
        // static overload to drive.
        return pay(next(detail, PayActivity.class), method);
    }

    private static PayActivity pay(PayActivity pay, String method) throws Exception {
        waitFor(() -> view(pay, method) != null);
        ListView methods = (ListView) pay.findViewById(R.id.list_view);
        // The method's label view is clicked as a list item at its own position, so the choice
        // goes through the list's item-click handler before confirm_btn submits.
        methods.performItemClick(view(pay, method), methods.getPositionForView(view(pay, method)), 0);
        pay.findViewById(R.id.confirm_btn).performClick();
        return pay;
    }

    private JSONObject order() {
        return server.store().find("orders", "id", 3);
    }

    @Test
    public void alipayAnsweringUnpaidShowsFailureAndLeavesTheOrderUnpaid() throws Exception {
        openDetail();
        pay("支付宝");
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, order().getIntValue("status"));
        // A failed payment still leaves a transaction row for order 3 with status 0, while the
        // order stays at 30.
        assertEquals(0, server.store().find("trans", "orderId", 3).getIntValue("status"));
    }

    @Test
    public void alipayAnsweringPaidMarksTheOrderPaid() throws Exception {
        // Set before the detail opens, so the forced 9000 answer is in place when the payment
        // runs.
        PayTask.setResultStatusForTest("9000");
        openDetail();
        PayActivity pay = pay("支付宝");
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // On success the payment screen starts the order list, and the order moves to 40 with a
        // payTime stamped.
        assertEquals(OrderListActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(40, order().getIntValue("status"));
        assertTrue(order().getLongValue("payTime") > 0);
    }

    @Test
    public void yeePayOpensItsPageForTheTransaction() throws Exception {
        openDetail();
        PayActivity pay = pay("易宝支付");
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        JSONObject trans = server.store().find("trans", "orderId", 3);
        // The Yeepay page is opened through a url extra ending in the transaction's own transId,
        // and the transaction records method 1.
        assertTrue(shadowOf(pay).getNextStartedActivity().getStringExtra("url").endsWith("pay/to_yb_pay?transId=" + trans.get("transId")));
        assertEquals(1, trans.getIntValue("methodId"));
    }

    @Test
    public void couponsThatFitArePreselectedDeductedAndUsedUpOnPayment() throws Exception {
        server.store().remove("userCoupons", "usrId", 1);
        JSONObject[] mine = new JSONObject[3];
        for (int i = 0; i < 3; i++) {
            // Replaces user 1's coupons with three unused ones with couponId 1, 2 and 5; index 2
            // maps to 5, the others to index + 1. mine keeps the inserted objects for the final
            // check.
            mine[i] = server.store().insert("userCoupons", "id", JSONObject.parseObject("{usrId:1,status:0,couponId:" + (i == 2 ? 5 : i + 1) + "}"));
        }
        PayTask.setResultStatusForTest("9000");
        openDetail();
        // With the preselected coupons the total is 73.0, which is 15 below the order's 88.0.
        // Tapping the second coupon control raises it to 78.0, a 10.0 deduction. Those 78.0 and
        // 10.0 are what the transaction amount and couponPrice then hold.
        assertEquals("¥73.0", text(detail, R.id.tv_order_detail_total_price));
        detail.findViewById(R.id.tv_order_detail_pay_coupon_two).performClick();
        assertEquals("¥78.0", text(detail, R.id.tv_order_detail_total_price));
        pay("支付宝");
        waitFor(() -> order().getIntValue("status") == 40);
        assertEquals(78.0, server.store().find("trans", "orderId", 3).getDoubleValue("amount"), 0.001);
        assertEquals(10.0, order().getDoubleValue("couponPrice"), 0.001);
        // The statuses are read from the objects insert returned, not fetched again, so the check
        // depends on the store updating those same objects. Only the first coupon ends up used.
        assertEquals("[1, 0, 0]", "[" + mine[0].get("status") + ", " + mine[1].get("status") + ", " + mine[2].get("status") + "]");
    }

    @Test
    public void aBillRepaymentPaysTheMerchantTheAmountGivenAndLowersTheBill() throws Exception {
        JSONObject bill = new JSONObject();
        bill.put("usrId", 1);
        bill.put("merchantId", 1);
        server.store().insert("bills", "id", bill);
        PayTask.setResultStatusForTest("9000");
        // Built with pay_type 1 and no order_id. order_price is passed as the string 50 and
        // repay_shop_id as a long.
        pay(Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("pay_type", 1).putExtra("repay_shop_id", 1L)
                .putExtra("order_price", "50")).setup().get(), "支付宝");
        waitFor(() -> server.store().find("trans", "merchantId", 1) != null
                && server.store().find("trans", "merchantId", 1).getIntValue("status") == 1);
        JSONObject trans = server.store().find("trans", "merchantId", 1);
        // The transaction carries 50.0 and orderId 0, so it belongs to no order. The bill object
        // inserted above, read directly, now shows 50.0 as online unsettled repayment.
        assertEquals("50.0|0", trans.get("amount") + "|" + trans.get("orderId"));
        assertEquals(50.0, bill.getDoubleValue("onlineNosettledRepayAmount"), 0.001);
    }
}
