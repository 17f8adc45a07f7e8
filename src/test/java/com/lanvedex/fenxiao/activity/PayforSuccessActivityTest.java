/*
 * Checks the payment-success screen. After sign-in, with Constant.orderId set, it lists nearby
 * spots from the server in rv_pay, and each of its three exits starts the expected screen. The
 * test waits for the adapter to be set, then runs the main looper for a second so the list lays
 * out a row before the first child is read.
 */
package com.lanvedex.fenxiao.activity;

import static com.lanvedex.fenxiao.TestServer.click;
import static com.lanvedex.fenxiao.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.web.OrderDetails;
import com.lanvedex.fenxiao.web.TicketActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PayforSuccessActivityTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void listsNearbySpotsAndLeadsOn() {
        TestServer.signIn("13900011001");
        // The order id must be in Constant before the screen is built. The order-details exit
        // below hands on this same value.
        Constant.orderId = "1003";
        PayforSuccessActivity done = Robolectric.buildActivity(PayforSuccessActivity.class).setup().get();
        RecyclerView spots = done.findViewById(R.id.rv_pay);
        TestServer.waitFor(() -> spots.getAdapter() != null);
        // Idling the main looper for one second runs the queued layout and any delayed posts, so
        // getChildAt(0) returns a bound row rather than null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View nearest = spots.getChildAt(0);
        assertEquals("青山湖景区", text(nearest, R.id.tv_chaotaipaio));
        assertEquals("￥60.00/人", text(nearest, R.id.tv_price));
        TestServer.drain(done);

        nearest.performClick();
        Intent ticket = shadowOf(done).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), ticket.getComponent().getClassName());
        // The ticket screen gets the spot id as the string extra "id". The order screen below gets
        // the order id under the same key.
        assertEquals("11", ticket.getStringExtra("id"));

        click(done.findViewById(R.id.tv_dingdan));
        Intent order = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderDetails.class.getName(), order.getComponent().getClassName());
        assertEquals("1003", order.getStringExtra("id"));

        click(done.findViewById(R.id.tv_browse));
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // Going back to browsing starts MainActivity and finishes this screen.
        assertTrue(done.isFinishing());
    }
}
