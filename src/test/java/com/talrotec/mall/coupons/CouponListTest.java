/*
 * Checks the coupon screens for the user the constructor's phone number logs in. It covers the
 * unused, used and expired tabs and what each row shows. It also covers how the radio tabs, the
 * view pager and the title stay in step, the rules link and the page it opens, and a coupon
 * claimed in a shop showing up under unused. Each tab is one CouponFragment, found by its
 * coupon_index argument.
 */
package com.talrotec.mall.coupons;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static com.talrotec.mall.coupons.BillTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.WebViewActivity;
import com.talrotec.mall.ui.me.CouponFragment;
import com.talrotec.mall.ui.me.CouponListActivity;
import com.talrotec.mall.ui.order.ShopCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The coupons of user 9 (coupons.json): 新人红包 and 店铺满减券 unused, 周末满减券 used, 水果立减券 expired. */
@RunWith(RobolectricTestRunner.class)
public class CouponListTest extends MallTestSupport {
    public CouponListTest() {
        super("13800000009");
    }

    /** The list of the CouponFragment with this coupon_index. */
    private static ListView tab(CouponListActivity activity, int index) {
        // Tabs are told apart by their coupon_index argument. A missing one fails the test with
        // its number.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment && f.getArguments().getInt("coupon_index") == index) {
                // These lists are plain ListViews with no pull-to-refresh header, so counts and
                // positions here start at the first coupon.
                return (ListView) f.getView().findViewById(R.id.list_view);
            }
        }
        throw new AssertionError("no tab " + index);
    }

    @Test
    public void eachTabListsTheUsersCouponsInItsState() throws Exception {
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        ListView unused = tab(activity, 0);
        ListView used = tab(activity, 1);
        ListView expired = tab(activity, 2);
        // All three tabs load separately, so the wait covers each of them before any assertion.
        waitFor(() -> unused.getCount() > 0 && used.getCount() > 0 && expired.getCount() > 0);
        assertEquals(Arrays.asList("店铺满减券", "新人红包"), texts(unused, R.id.coupon_name_text));
        assertEquals(Arrays.asList("周末满减券"), texts(used, R.id.coupon_name_text));
        assertEquals(Arrays.asList("水果立减券"), texts(expired, R.id.coupon_name_text));
        // Conditions and prices line up with the names by position: the first coupon needs 20 and
        // takes off 3, the second needs 50 and takes off 10.
        assertEquals(Arrays.asList("满20元可用", "满50元可用"), texts(unused, R.id.coupon_condition_text));
        assertEquals(Arrays.asList("￥3", "￥10"), texts(unused, R.id.coupon_price_text));
        // the used stamp shows on the used tab only
        assertEquals(View.VISIBLE, used.getAdapter().getView(0, null, used).findViewById(R.id.coupon_used_img).getVisibility());
        assertEquals(View.GONE, unused.getAdapter().getView(0, null, unused).findViewById(R.id.coupon_used_img).getVisibility());
        // a tap on a tab turns the pages to it and back
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.tab_radio_group);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Tapping the third radio button turns the pager to page 2.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Turning the pager checks the radio button whose id is 1, so the buttons' ids match the
        // page indexes. The title follows the page too.
        assertEquals(1, tabs.getCheckedRadioButtonId());
        assertEquals("已使用", activity.mTitle.getText().toString());
    }

    @Test
    public void rulesLinkOpensTheRulesPageThatTheListsGive() throws Exception {
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        ListView unused = tab(activity, 0);
        waitFor(() -> unused.getCount() > 0);
        // right_text is the link in the title bar.
        activity.findViewById(R.id.right_text).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("使用说明", started.getStringExtra("title"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        // The page loads the rules path on the test server's own base URL.
        assertEquals(server.url() + "/coupon/useRule", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aCouponTakenInAShopShowsUnderUnused() throws Exception {
        // The shop is given by id and name, shop 3 here.
        ShopCouponActivity shop = Robolectric.buildActivity(ShopCouponActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), ShopCouponActivity.class).putExtra("shop_id", 3L).putExtra("shop_name", "金陵茶酒行"))
                .setup().get();
        ListView coupons = (ListView) shop.findViewById(R.id.list_view);
        // The adapter may still be null before the shop's coupons arrive, so it is checked before
        // the count.
        waitFor(() -> coupons.getAdapter() != null && coupons.getCount() > 0);
        // The status button on the first coupon claims it.
        coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.coupon_status).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        ListView unused = tab(activity, 0);
        waitFor(() -> unused.getCount() > 0);
        // The claimed coupon comes first, ahead of the two unused ones the user already had.
        assertEquals(Arrays.asList("品茗优惠券", "店铺满减券", "新人红包"), texts(unused, R.id.coupon_name_text));
    }
}
