/*
 * Shared helpers for the fragment tests and a test of the bottom bar and the back key.
 * openAfterLogin goes through the login screen and builds MainActivity from the intent it started.
 * tab clicks a bar button, applies the pending fragment transaction and returns the one visible
 * tab fragment. The test checks that tabs are switched by hiding and showing the same fragments,
 * and that back must be pressed twice within a short window to leave.
 */
package com.lanvedex.fenxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.lanvedex.fenxiao.Fragment.HomeUtionFragment;
import com.lanvedex.fenxiao.Fragment.MeFragment;
import com.lanvedex.fenxiao.Fragment.TheFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    /** Signs tel in on the login screen (password abc123) and opens the MainActivity it starts. */
    public static MainActivity openAfterLogin(String tel) {
        Intent next = TestServer.next(TestServer.logIn(tel, "abc123"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the login's own intent so whatever extras it carries reach MainActivity.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Taps a tab of the bottom bar and returns the one tab fragment left showing. */
    public static Fragment tab(MainActivity main, int button) {
        TestServer.click(main.findViewById(button));
        // Without running pending transactions, hide and show might not be applied yet and shown
        // would still see the old tab.
        main.getSupportFragmentManager().executePendingTransactions();
        return shown(main);
    }

    @Test
    public void homeFirstTabsByHideShowBackTwiceLeaves() throws Exception {
        MainActivity main = openAfterLogin("13900008001");
        assertEquals(HomeUtionFragment.class, shown(main).getClass());
        Fragment home = shown(main);

        Fragment orders = tab(main, R.id.rb_activity_main_dialog);
        assertEquals(TheFragment.class, orders.getClass());
        assertTrue(home.isHidden());
        assertEquals(MeFragment.class, tab(main, R.id.rb_activity_main_me).getClass());
        assertTrue(orders.isHidden());
        // Returning to a tab shows the same fragment instance, so tabs are hidden rather than
        // replaced.
        assertEquals(home, tab(main, R.id.rb_activity_main_home));
        assertEquals(orders, tab(main, R.id.rb_activity_main_dialog));

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After 2.1 seconds the next back press counts as a first press again: it shows a second
        // toast instead of exiting.
        Thread.sleep(2100);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A second press within the window finishes the activity and starts a home-category
        // intent.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.activity_main_template && !f.isHidden()) {
                // Fails if more than one fragment in the tab container is visible. The method
                // returns null when none is.
                assertNull(visible);
                visible = f;
            }
        }
        return visible;
    }
}
