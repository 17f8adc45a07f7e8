/*
 * Logs a user in and checks the home tab's list of nearby spots. It waits until five rows are laid
 * out, checks every text field of the first row, and checks that tapping the second row starts the
 * ticket screen for that spot.
 */
package com.lanvedex.fenxiao.Fragment;

import static com.lanvedex.fenxiao.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.MainActivityTest;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.web.TicketActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeUtionFragmentTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void nearbySpotsShowTheirDetailsAndOpenTheirTicketPage() {
        MainActivity main = MainActivityTest.openAfterLogin("13900008001");
        RecyclerView list = main.findViewById(R.id.rv_home);
        // Rows exist only after the server's answer is bound. They are counted through
        // TheFragmentTest.laidOut, which measures the list tall enough to create every row.
        TestServer.waitFor(() -> TheFragmentTest.laidOut(list).size() == 5);

        View first = list.getChildAt(0);
        assertEquals("青山湖景区", text(first, R.id.tv_chaotaipaio));
        assertEquals("￥60.00/人", text(first, R.id.tv_price));
        // The two leading spaces belong to the shown text, so the expected position and time
        // strings keep them.
        assertEquals("  青山区湖滨路1号", text(first, R.id.tv_position));
        assertEquals("  08:00-18:00", text(first, R.id.tv_time));
        assertEquals("原价￥80.00", text(first, R.id.tv_yuanjia));

        View second = list.getChildAt(1);
        assertEquals("古城墙", text(second, R.id.tv_chaotaipaio));
        second.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), next.getComponent().getClassName());
        // The ticket screen gets the spot's id as a string extra: "13" for the second spot.
        assertEquals("13", next.getStringExtra("id"));
    }
}
