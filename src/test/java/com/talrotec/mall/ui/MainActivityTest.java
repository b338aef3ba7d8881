/*
 * Drives MainActivity's five bottom tabs under Robolectric and checks which content fragment ends
 * up visible. It covers four starts: a launcher start, a tab_index extra on the first and on a
 * later intent, a tab that sends a user who is not logged in to LoginActivity first, and
 * chooseCategory. The TABS and FRAGMENTS arrays run side by side, tying each tab view to the
 * fragment class it must show. shown() reads the visible fragment back from the support fragment
 * manager.
 */
package com.talrotec.mall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.im.IMFragment;
import com.talrotec.mall.ui.login.LoginActivity;
import com.talrotec.mall.ui.main.MainFragment;
import com.talrotec.mall.ui.me.MeFragment;
import com.talrotec.mall.ui.order.OrderFragment;
import com.talrotec.mall.ui.sort.SortFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MallTestSupport {
    /**
     * Position i here matches position i in FRAGMENTS, and the tab_index extras in these tests use
     * the same numbering, e.g. 3 for the order tab and 4 for the me tab.
     */
    private static final int[] TABS = {R.id.tab_main_layout, R.id.tab_sort_layout, R.id.tab_im_layout,
            R.id.tab_order_layout, R.id.tab_me_layout};
    private static final Class<?>[] FRAGMENTS = {MainFragment.class, SortFragment.class, IMFragment.class,
            OrderFragment.class, MeFragment.class};

    /** The one fragment of the content area that is shown. */
    private static Fragment shown(MainActivity activity) {
        Fragment shown = null;
        // Every type is checked against every fragment, and the loop fails as soon as a second
        // visible tab fragment turns up. If none is visible the result is null, which makes the
        // callers' instanceof checks fail.
        for (Class<?> type : FRAGMENTS) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f != null && type.isInstance(f) && f.isVisible()) {
                    assertTrue("two tabs shown", shown == null);
                    shown = f;
                }
            }
        }
        return shown;
    }

    @Test
    public void launcherOpensEachOfItsFiveTabs() throws Exception {
        MallTestSupport.login(server, "13800000001");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(shown(activity) instanceof MainFragment);
        // Walking backwards starts on the me tab, so every click moves away from the tab last
        // shown. The main tab, visible at start, is checked only after it has been left.
        for (int i = TABS.length - 1; i >= 0; i--) {
            activity.findViewById(TABS[i]).performClick();
            MallTestSupport.waitFor(() -> true);
            assertTrue(FRAGMENTS[i].getSimpleName(), FRAGMENTS[i].isInstance(shown(activity)));
        }
    }

    @Test
    public void tabIndexExtraChoosesTheTabAlsoOnNewIntent() throws Exception {
        MallTestSupport.login(server, "13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_index", 3)).setup();
        assertTrue(shown(controller.get()) instanceof OrderFragment);
        controller.newIntent(new Intent().putExtra("tab_index", 4));
        MallTestSupport.waitFor(() -> true);
        assertTrue(shown(controller.get()) instanceof MeFragment);
    }

    @Test
    public void tabThatNeedsALoginOpensTheLoginScreenAndThenTheTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No login is made in this test, so the me tab must start LoginActivity and leave the main
        // fragment shown.
        activity.findViewById(R.id.tab_me_layout).performClick();
        LoginActivity login = MallTestSupport.next(activity, LoginActivity.class);
        assertTrue(shown(activity) instanceof MainFragment);
        ((TextView) login.findViewById(R.id.login_mobile)).setText("13800000001");
        ((TextView) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_login).performClick();
        MallTestSupport.waitFor(login::isFinishing);
        // The result is handed back by hand, since Robolectric does not pass a finished activity's
        // result to the activity that started it. The login screen's own result code is passed on.
        shadowOf(activity).receiveResult(new Intent(activity, LoginActivity.class), shadowOf(login).getResultCode(), null);
        // Passes only when the me tab is shown and the logged-in user's name is on screen, so the
        // tab opened after login has also loaded that user's data.
        MallTestSupport.waitFor(() -> shown(activity) instanceof MeFragment && MallTestSupport.view(activity, "张三") != null);
    }

    @Test
    public void chooseCategoryOpensTheSortTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the switch to SortFragment is checked here; what category 2 selects inside that tab
        // is not.
        activity.chooseCategory(2);
        MallTestSupport.waitFor(() -> true);
        assertTrue(shown(activity) instanceof SortFragment);
    }
}
