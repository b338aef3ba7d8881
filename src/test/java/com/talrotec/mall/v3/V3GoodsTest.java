/*
 * Checks the goods detail screen and the picture pager under Robolectric. It covers the price
 * range, spec keys, collecting, buy-now through the spec dialog into order confirmation, reopening
 * the spec and share sheets after a cancel, and opening pictures from the banner. openDetail
 * builds the detail screen for product 101 and waits until its name has loaded, and every test
 * starts from it. The local text helper reads a TextView from either a dialog or an activity,
 * since the spec dialog's views are not in the activity's view tree.
 */
package com.talrotec.mall.v3;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.goods.GoodDetailActivity;
import com.talrotec.mall.ui.goods.GoodPicturesActivity;
import com.talrotec.mall.ui.main.view.ShareDialog;
import com.talrotec.mall.ui.order.OrderConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The later version's goods screens: detail with its spec dialog, and the picture pager. */
@RunWith(RobolectricTestRunner.class)
public class V3GoodsTest extends MallTestSupport {
    public V3GoodsTest() {
        super("13800000001");
    }

    /** The detail screen as OrderDetailActivity and FastOrderActivity start it. */
    private GoodDetailActivity openDetail() throws Exception {
        // The id goes in as a long, because getLongExtra does not read back an extra that was put
        // as an int.
        final GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("product_id", 101L))
                .setup().get();
        waitFor(() -> text(detail, R.id.goods_name).startsWith("农夫山泉"));
        return detail;
    }

    private static String text(Object holder, int id) {
        TextView view = (TextView) (holder instanceof Dialog ? ((Dialog) holder).findViewById(id)
                : ((android.app.Activity) holder).findViewById(id));
        return view.getText().toString();
    }

    @Test
    public void goodDetailShowsTheGoodsCollectsAndBuysNow() throws Exception {
        final GoodDetailActivity detail = openDetail();
        // The range spans the lowest and highest spec prices; the spec dialog below opens at the
        // lowest, ¥2.00.
        assertEquals("¥2.00 - ¥24.00", text(detail, R.id.goods_price));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.standard_key_layout)).getChildCount());
        waitFor(() -> "6".equals(text(detail, R.id.count)));

        detail.findViewById(R.id.collect_layout).performClick();
        waitFor(() -> "已收藏".equals(text(detail, R.id.collect_text)));
        // The store's collectProducts table keys the user as usrId, so the lookup uses that field
        // name as it stands.
        assertEquals(1, server.store().findAll("collectProducts", "usrId", 1).size());

        detail.findViewById(R.id.goods_shop_now).performClick();
        // Advances the main looper clock by 700 ms, so work the click posted with a delay runs
        // before the latest dialog is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        final Dialog spec = ShadowDialog.getLatestDialog();
        waitFor(() -> "¥2.00".equals(text(spec, R.id.goods_price_text)));
        // Four option views in all, across the colour and type rows that match the two spec keys
        // above.
        assertEquals(4, ((ViewGroup) spec.findViewById(R.id.goods_color_layout)).getChildCount()
                + ((ViewGroup) spec.findViewById(R.id.goods_type_layout)).getChildCount());
        spec.findViewById(R.id.buy_btn).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirmation screen needs the chosen goods in this extra to build the order.
        assertNotNull(confirm.getSerializableExtra("order_list_item"));
    }

    @Test
    public void theSpecAndShareSheetsOpenAgainAfterATapOutsideClosedThem() throws Exception {
        final GoodDetailActivity detail = openDetail();
        detail.findViewById(R.id.goods_add_cart).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        // The dialog is cancelled, and the next tap must show that same dialog object again.
        spec.cancel();
        detail.findViewById(R.id.goods_add_cart).performClick();
        assertTrue(spec.isShowing());
        spec.dismiss();

        // the share button waits for the server's share data
        waitFor(() -> ReflectionHelpers.getField(detail, "shareModel") != null);
        detail.findViewById(R.id.goods_share_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        final Dialog share = ShadowDialog.getLatestDialog();
        share.cancel();
        detail.findViewById(R.id.goods_share_btn).performClick();
        // The cancelled share dialog instance itself has to show again.
        waitFor(share::isShowing);
    }

    @Test
    public void picturesOpenFromTheBannerAndPage() throws Exception {
        GoodDetailActivity detail = openDetail();
        // The tap goes to the image view inside the banner, not to the banner view itself.
        detail.findViewById(R.id.auto_play_view).findViewById(R.id.img_adver).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodPicturesActivity.class.getName(), intent.getComponent().getClassName());
        GoodPicturesActivity pictures = Robolectric.buildActivity(GoodPicturesActivity.class, intent).setup().get();
        assertEquals("1/2", text(pictures, R.id.pic_position_text));
        ((ViewPager) pictures.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Paging to index 1 must update the position text to the second of the two pictures with
        // no wait.
        assertTrue(text(pictures, R.id.pic_position_text), "2/2".equals(text(pictures, R.id.pic_position_text)));
    }
}
