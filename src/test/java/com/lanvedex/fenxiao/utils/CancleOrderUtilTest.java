/*
 * Checks CancleOrderUtil.cancleOrder for order types 1 to 4. Confirming the dialog must post to
 * the endpoint for that type, and the listener must run only when the cancel succeeds. A refused
 * cancel leaves the count unchanged and closes the dialog. The request is observed by capturing
 * System.out while it runs, because the test expects the server to print lines of the form "POST
 * host/path -> status".
 */
package com.lanvedex.fenxiao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.MainActivityTest;
import com.lanvedex.fenxiao.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class CancleOrderUtilTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void eachTypeReachesItsEndpointAndOnlyCodeOneCallsTheListener() throws Exception {
        MainActivity main = MainActivityTest.openAfterLogin("13900008004");
        int[] called = new int[1];
        CancleOrderUtil util = new CancleOrderUtil(main);
        // The array is indexed by type - 1, and types 1 and 2 share the ticket cancel endpoint.
        String[] endpoints = {"ts.tourism.example/api/order/cancelOrder", "ts.tourism.example/api/order/cancelOrder",
                "hs.tourism.example/api/order/hotel_cancel_order", "gs.tourism.example/api/guider/cancelOrder"};
        for (int type = 1; type <= 4; type++) {
            // Order ids run from 8201 to 8204. Each success adds one to the counter, so after type
            // n it must equal n.
            String log = cancel(util, type, "820" + type, () -> called[0]++, "订单取消成功");
            assertTrue(log, log.contains("POST " + endpoints[type - 1] + " -> 200"));
            assertEquals(type, called[0]);
        }
        // Cancelling 8201 a second time must get the server's refusal, leave the counter at 4, and
        // close the dialog.
        cancel(util, 1, "8201", () -> called[0]++, "该订单当前状态不能取消");
        assertEquals(4, called[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Confirms a cancel and waits for toast; returns what the server logged meanwhile. */
    private static String cancel(CancleOrderUtil util, int type, String orderId, Runnable listener, String toast)
            throws Exception {
        // Toasts are reset so that the wait cannot match a leftover toast with the same text from
        // the previous cancel.
        ShadowToast.reset();
        util.cancleOrder(type, orderId, listener::run);
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Output is captured only around the click and the wait, with autoflush on. The finally
        // block restores System.out even if the wait fails.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestServer.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setOut(out);
        }
        return log.toString("UTF-8");
    }
}
