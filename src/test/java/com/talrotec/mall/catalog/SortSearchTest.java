/*
 * Drives the catalog screens under Robolectric against the test server's data. It covers the sort
 * tab's category and sub-category filters, paging of its merchant list, and search started either
 * from a hot keyword or from a typed one. Each test builds a fresh activity and acts on its views
 * the way a user would. It then polls with waitFor until the rows the server sends show up,
 * because those answers arrive after the triggering call returns. The helpers sortTab, rows and
 * pullUp hold the steps several tests share.
 */
package com.talrotec.mall.catalog;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static com.talrotec.mall.MallTestSupport.next;
import static com.talrotec.mall.catalog.HomeTest.tap;
import static com.talrotec.mall.MallTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.main.ShopDetailActivity;
import com.talrotec.mall.ui.sort.SearchActivity;
import com.talrotec.mall.ui.sort.SearchRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sort tab (categories, their sub-categories and merchants) and search. */
@RunWith(RobolectricTestRunner.class)
public class SortSearchTest extends MallTestSupport {
    /**
     * Setup runs the whole create/start/resume cycle. The tab counts as loaded only once its
     * default merchant list has shown its first name, and callers tap filters only after this
     * returns.
     */
    private MainActivity sortTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_sort_layout).performClick();
        waitFor(() -> view(main, "华润万家仙林店") != null);
        return main;
    }

    /** The rows a pull-to-refresh list's adapter holds. */
    private static int rows(Activity activity, int id) {
        // The refreshable view is the inner ListView. Its adapter is a HeaderViewListAdapter
        // because the pull-to-refresh view adds header rows.
        ListView list = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
        // Counting the wrapped adapter gives only data rows, so the pull-to-refresh header and any
        // footer are left out of the total.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Scrolls the list to its end and pulls it up, as a finger would. */
    private static void pullUp(Activity activity, int id) throws Exception {
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(id);
        // Selecting the last row first makes the drag below start from the end of the list.
        view.getRefreshableView().setSelection(view.getRefreshableView().getCount() - 1);
        // The condition holds at once, so this only gives queued work a pass before the touches
        // are sent.
        waitFor(() -> true);
        // All four events share one down time and event time. They differ only in action and y,
        // with x fixed at 10 and no meta state.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 900, moves to 850, jumps to 100 and lifts there. That is an
        // 800 pixel upward drag.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 850}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}}) {
            view.onTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    @Test
    public void aCategoryAndItsSubCategoryListOnlyTheirMerchantsInTheCity() throws Exception {
        // Before any filter is picked, the default list holds the first merchant and not the fruit
        // shop.
        MainActivity main = sortTab();
        assertNotNull(view(main, "苏果便利新街口店"));
        assertNull(view(main, "鲜果时光河西店"));
        tap(main, "生鲜水果");
        // Both halves are needed: the new category's merchant must be in and the old one gone, or
        // the check could pass on a half-updated list.
        waitFor(() -> view(main, "鲜果时光河西店") != null && view(main, "苏果便利新街口店") == null);
        // A merchant this filter must leave out stays absent.
        assertNull(view(main, "西湖果品行"));
        tap(main, "超市便利");
        waitFor(() -> view(main, "苏果便利新街口店") != null);
        tap(main, "综合超市");
        // The sub-category narrows the list further, dropping one merchant of the parent category
        // and keeping another.
        waitFor(() -> view(main, "苏果便利新街口店") == null && view(main, "华润万家仙林店") != null);
        tap(main, "华润万家仙林店");
        // getLongExtra falls back to 0, so a missing shop_id fails here rather than passing
        // silently.
        assertEquals(4, shadowOf(main).getNextStartedActivity().getLongExtra("shop_id", 0));
    }

    @Test
    public void pullingUpLoadsTheNextPageOfMerchants() throws Exception {
        // Twelve copies of merchant 3 get ids 101 to 112 and names ending in 1 to 12. With
        // merchant 3 itself, its category then holds 13 merchants, more than one page.
        for (int i = 1; i <= 12; i++) {
            // Cloning makes the puts below change the copy, not merchant 3's own row in the store.
            JSONObject shop = (JSONObject) server.store().find("shops", "merchantId", 3).clone();
            shop.put("merchantId", 100 + i);
            shop.put("merchantName", "茶庄" + i);
            server.store().table("shops").add(shop);
        }
        MainActivity main = sortTab();
        tap(main, "酒水饮料");
        waitFor(() -> view(main, "金陵茶酒行") != null);
        // The first load shows one page of 10 rows out of the 13.
        assertEquals(10, rows(main, R.id.refreshList));
        pullUp(main, R.id.refreshList);
        // Pulling up fetches the remaining 3, so 10 + 3 = 13 rows.
        waitFor(() -> rows(main, R.id.refreshList) == 13);
    }

    @Test
    public void searchingFromTheHotKeywordsListsMatchingGoodsThenShops() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search_layout).performClick();
        // next answers the activity that the click asked to start.
        SearchRecommendActivity recommend = next(main, SearchRecommendActivity.class);
        waitFor(() -> view(recommend, "雨花茶") != null);
        // A word that is not a hot keyword does not show among them.
        assertNull(view(recommend, "杨梅"));
        tap(recommend, "雨花茶");
        SearchActivity search = next(recommend, SearchActivity.class);
        waitFor(() -> view(search, "金陵茶酒行") != null);
        // The keyword matches exactly one goods row.
        assertEquals(1, rows(search, R.id.refreshList));
        ((EditText) search.findViewById(R.id.searchEdit)).setText("鲜果");
        // Switching to the merchant tab searches shops with the text just typed, not with the hot
        // keyword.
        search.findViewById(R.id.merchant_tab).performClick();
        waitFor(() -> view(search, "鲜果时光河西店") != null);
        assertNull(view(search, "苏果便利新街口店"));
        tap(search, "鲜果时光河西店");
        Intent shop = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getLongExtra("shop_id", 0));
    }

    @Test
    public void aTypedKeywordSearchesGoodsAndABlankOneIsIgnored() throws Exception {
        SearchRecommendActivity recommend = Robolectric.buildActivity(SearchRecommendActivity.class).setup().get();
        EditText input = (EditText) recommend.findViewById(R.id.searchEdit);
        input.requestFocus();
        // Focus is set on the shadow as well, so the activity sees the input as focused when the
        // search key fires.
        shadowOf(recommend).setCurrentFocus(input);
        input.setText("苹果");
        // This is the keyboard's search key, the only trigger used here. No search button is
        // clicked.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity search = next(recommend, SearchActivity.class);
        waitFor(() -> view(search, "红富士苹果") != null);
        ((EditText) search.findViewById(R.id.searchEdit)).setText("  ");
        search.findViewById(R.id.searchButton).performClick();
        // Nothing is awaited except queued work, and then the earlier results must still be shown.
        waitFor(() -> true);
        assertNotNull(view(search, "红富士苹果"));
        ((EditText) search.findViewById(R.id.searchEdit)).setText("可乐");
        search.findViewById(R.id.searchButton).performClick();
        // The new goods must appear and the previous result must be gone, proving the list was
        // replaced rather than appended to.
        waitFor(() -> view(search, "可口可乐") != null && view(search, "红富士苹果") == null);
    }
}
