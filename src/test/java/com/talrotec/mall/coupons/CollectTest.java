/*
 * Checks the collections screen for the user whose phone number the constructor passes. It covers
 * the lists of collected shops and goods, removal by long press confirmed in a dialog, the details
 * pages a tap opens, and the tab switch between the two lists. Removals are checked on both sides:
 * the server store's collectMerchants or collectProducts rows for user 9, and the rows the list
 * still shows. The row helpers come from BillTest.
 */
package com.talrotec.mall.coupons;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static com.talrotec.mall.coupons.BillTest.list;
import static com.talrotec.mall.coupons.BillTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.talrotec.mall.MallApplication;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.goods.GoodsDetailsActivity;
import com.talrotec.mall.ui.main.ShopDetailActivity;
import com.talrotec.mall.ui.me.CollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The collections of user 9 (coupons.json): shops 1 and 2, goods 101 and 104; lists show the newest first. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends MallTestSupport {
    public CollectTest() {
        super("13800000009");
    }

    /** CollectActivity as the me tab opens it: tab 0 shops, 1 goods; answers its list once filled. */
    private static ListView open(int tab) throws Exception {
        // The tab extra selects the list: 0 for shops, 1 for goods.
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("tab", tab)).setup().get();
        ListView list = list(activity.getWindow().getDecorView(), R.id.refresh_view);
        // The count includes the header row, so over 1 means at least one collected row has
        // loaded.
        waitFor(() -> list.getCount() > 1);
        return list;
    }

    /** Long-presses the list's row (counting the header row) and answers the dialog it asks with. */
    private static Dialog longPress(ListView list, int position) {
        // The listener is called directly with no row view. The answer is the latest dialog, the
        // one this press opened.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void collectedShopsShowAndALongPressRemovesOne() throws Exception {
        ListView list = open(0);
        assertEquals(Arrays.asList("鲜果时光河西店", "苏果便利新街口店"), texts(list, R.id.business_list_item_name));
        // Cancel leaves both collected shops in the store.
        longPress(list, 1).findViewById(R.id.cancel).performClick();
        assertEquals(2, server.store().findAll("collectMerchants", "usrId", 9).size());
        // Position 1 is the first data row, the newest collection. That is merchant 2, so merchant
        // 1 is what stays.
        longPress(list, 1).findViewById(R.id.ok).performClick();
        // After the removal, a count of 2 is the header plus the one remaining row.
        waitFor(() -> server.store().findAll("collectMerchants", "usrId", 9).size() == 1 && list.getCount() == 2);
        assertEquals(1, server.store().find("collectMerchants", "usrId", 9).getIntValue("merchantId"));
        assertEquals(Arrays.asList("苏果便利新街口店"), texts(list, R.id.business_list_item_name));
    }

    @Test
    public void collectedGoodsShowAndALongPressRemovesOne() throws Exception {
        ListView list = open(1);
        assertEquals(Arrays.asList("赣南脐橙", "农夫山泉"), texts(list, R.id.txt_goods_name));
        assertEquals(Arrays.asList("¥29.9", "¥2.0"), texts(list, R.id.txt_goods_price));
        // Position 2 is the second goods row, the older collection. Removing it leaves product
        // 104.
        longPress(list, 2).findViewById(R.id.ok).performClick();
        waitFor(() -> server.store().findAll("collectProducts", "usrId", 9).size() == 1 && list.getCount() == 2);
        assertEquals(104, server.store().find("collectProducts", "usrId", 9).getIntValue("productIdx"));
        assertEquals(Arrays.asList("赣南脐橙"), texts(list, R.id.txt_goods_name));
    }

    @Test
    public void aTapOpensTheShopOrTheGoodsAndTheTabsSwitchLists() throws Exception {
        ListView shops = open(0);
        CollectActivity activity = (CollectActivity) shops.getContext();
        // Position 2 is the second shop row, the older collection, which is shop 1.
        shops.performItemClick(null, 2, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1L, started.getLongExtra("shop_id", 0));
        activity.findViewById(R.id.collect_goods_tab).performClick();
        // The tab switch puts a different list in place, so the wait needs both a new instance and
        // rows in it. Checking only the count could still see the old shops list.
        waitFor(() -> list(activity.getWindow().getDecorView(), R.id.refresh_view).getCount() > 1
                && list(activity.getWindow().getDecorView(), R.id.refresh_view) != shops);
        ListView goods = list(activity.getWindow().getDecorView(), R.id.refresh_view);
        // Position 1 is the first goods row, product 104.
        goods.performItemClick(null, 1, 0);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(104L, started.getLongExtra("product_id", 0));
    }

    @Test
    public void aFailedRemovalKeepsTheRowAndSaysWhy() throws Exception {
        ListView list = open(0);
        // Ending the session on the server side makes the removal request fail. The row must then
        // stay and the toast must give the reason.
        server.store().logout(MallApplication.getInstance().getSessionKey());
        longPress(list, 1).findViewById(R.id.ok).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您还没有登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("鲜果时光河西店", "苏果便利新街口店"), texts(list, R.id.business_list_item_name));
    }
}
