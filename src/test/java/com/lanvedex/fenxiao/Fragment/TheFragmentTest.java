/*
 * Tests the orders tab: header filters, per-state labels and buttons, empty and offline states,
 * cancelling, the screens each button opens, reloading after a return, a cancel that went stale,
 * and a recycled row of an unlabeled state. openOrders logs in, opens the tab and waits for the
 * expected codes, then settles. pick taps a header and waits for its loading dialog to close.
 * codes reads the order numbers off the laid-out rows, and laidOut makes the list tall enough for
 * every row to be bound.
 */
package com.lanvedex.fenxiao.Fragment;

import static com.lanvedex.fenxiao.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvedex.fenxiao.Base.Application;
import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.MainActivityTest;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.web.OrderDetails;
import com.lanvedex.fenxiao.web.OrderWXConfirmation;
import com.lanvedex.fenxiao.web.TicketActivity;
import com.lanvedex.fenxiao.web.ToapplyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TheFragmentTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    /** 13900008001's orders, newest first: states 0, 1, 2, 3, 4, 5, 8, 9 and 10 (the last a hotel). */
    private static final List<String> ALL = Arrays.asList("FXO8001", "FXO8002", "FXO8003", "FXO8004", "FXO8005",
            "FXO8006", "FXO8007", "FXO8008", "FXO8009");

    /**
     * Each filter uses the states noted on ALL. Awaiting payment is state 0 (FXO8001), awaiting
     * review is states 5 and 10 (FXO8006, FXO8009), and refund is states 3 and 4 (FXO8004,
     * FXO8005).
     */
    @Test
    public void eachHeaderTabListsTheServersOrdersOfItsState() {
        View orders = openOrders("13900008001", ALL);
        assertEquals(Collections.singletonList("FXO8001"), pick(orders, R.id.readPay, "待付款"));
        assertEquals(Arrays.asList("FXO8006", "FXO8009"), pick(orders, R.id.readComment, "待评价"));
        assertEquals(Arrays.asList("FXO8004", "FXO8005"), pick(orders, R.id.rebackOrder, "退款"));
        // All brings back the nine orders in the same newest-first order.
        assertEquals(ALL, pick(orders, R.id.allOder, "全部"));
    }

    @Test
    public void eachRowShowsTheLabelAndButtonsOfItsState() {
        View orders = openOrders("13900008001", ALL);
        List<String> rows = new ArrayList<>();
        for (View row : laidOut(orders.findViewById(R.id.orderRecylerView))) {
            // Hidden buttons add nothing, so a row's buttons string is the texts of its visible
            // buttons among tv_1 to tv_4, in that order.
            String buttons = "";
            for (int id : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4}) {
                buttons += row.findViewById(id).getVisibility() == View.VISIBLE ? text(row, id) : "";
            }
            rows.add(text(row, R.id.tv_piao) + " " + text(row, R.id.tv_tkz) + " " + buttons);
        }
        // Only state 0 offers pay and cancel, states 1 and 2 offer use and refund, and every later
        // state offers only use.
        assertEquals(Arrays.asList("门票订单 待支付 去支付取消订单", "门票订单 待确认 去使用申请退款",
                "门票订单 待使用 去使用申请退款", "门票订单 退款中 去使用", "门票订单 已退款 去使用", "门票订单 已完成 去使用",
                "门票订单 已关闭 去使用", "门票订单 已取消 去使用", "酒店订单 已离店 去使用"), rows);
        View first = laidOut(orders.findViewById(R.id.orderRecylerView)).get(0);
        assertEquals("订单编号：FXO8001", text(first, R.id.tv_dindan));
        assertEquals("青山湖景区成人票", text(first, R.id.tv_name));
        assertEquals("￥60.00", text(first, R.id.tv_moner));
    }

    @Test
    public void noOrdersShowsNone() {
        // This user has no orders, so the wait is for the none view instead of a list of codes.
        View orders = openOrders("13900008003", null);
        // Tapping a header still leaves the none view in place.
        pick(orders, R.id.readPay, "待付款");
        assertEquals(View.VISIBLE, orders.findViewById(R.id.none).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.orderRecylerView).getVisibility());
    }

    /** No network: the connectivity service reports none, and every connection to the server is cut. */
    @Test
    public void noNetworkShowsNone() throws Exception {
        MainActivity main = MainActivityTest.openAfterLogin("13900008001");
        // With no active network reported, the tab may give up before connecting; the proxy below
        // also fails any request that is sent anyway.
        shadowOf((ConnectivityManager) Application.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // The default ProxySelector is process-wide, so it is kept and restored in finally, or
        // later tests would inherit the dead proxy.
        ProxySelector direct = ProxySelector.getDefault();
        // Port 0 picks a free loopback port; 50 is the backlog.
        try (ServerSocket cut = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    while (true) {
                        // Every connection is accepted and closed at once, so a request reaches a
                        // socket that drops it. The loop ends when try-with-resources closes the
                        // socket and accept throws.
                        cut.accept().close();
                    }
                } catch (IOException closed) {
                }
            }).start();
            // Every URI is sent through the cutting socket as an HTTP proxy, for clients that
            // consult ProxySelector.getDefault.
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, cut.getLocalSocketAddress()));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });
            View orders = MainActivityTest.tab(main, R.id.rb_activity_main_dialog).getView();
            TestServer.waitFor(() -> orders.findViewById(R.id.none).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, orders.findViewById(R.id.orderRecylerView).getVisibility());
        } finally {
            ProxySelector.setDefault(direct);
        }
    }

    @Test
    public void cancelAsksFirstThenTheServerCancelsAndTheListShowsIt() {
        View orders = openOrders("13900008002", Collections.singletonList("FXO8101"));
        View row = laidOut(orders.findViewById(R.id.orderRecylerView)).get(0);
        // In an unpaid row, tv_3 is the cancel button, which first asks for confirmation.
        row.findViewById(R.id.tv_3).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您确定要取消吗？", shadowOf(ask).getMessage().toString());
        // The negative button declines, so reloading with All still shows the order as awaiting
        // payment.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        pick(orders, R.id.allOder, "全部");
        assertEquals("待支付", text(laidOut(orders.findViewById(R.id.orderRecylerView)).get(0), R.id.tv_tkz));

        laidOut(orders.findViewById(R.id.orderRecylerView)).get(0).findViewById(R.id.tv_3).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "已取消".equals(text(laidOut(orders.findViewById(R.id.orderRecylerView)).get(0), R.id.tv_tkz)));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), pick(orders, R.id.readPay, "待付款"));
    }

    @Test
    public void payUseRefundAndRowTapOpenTheirScreens() {
        MainActivity main = MainActivityTest.openAfterLogin("13900008001");
        List<View> rows = laidOut(openOrders(main, ALL).findViewById(R.id.orderRecylerView));
        // Codes passed on drop the FXO prefix, so FXO8001's payment gets order_id "8001". The use
        // button passes the spot id "12", not an order number.
        assertStarts(main, rows.get(0).findViewById(R.id.tv_1), OrderWXConfirmation.class, "order_id", "8001");
        assertStarts(main, rows.get(1).findViewById(R.id.tv_2), TicketActivity.class, "id", "12");
        assertStarts(main, rows.get(2).findViewById(R.id.tv_4), ToapplyActivity.class, "order_id", "8003");
        // Tapping a row outside its buttons opens the order's details.
        assertStarts(main, rows.get(3), OrderDetails.class, "id", "8004");
    }

    private static void assertStarts(MainActivity main, View tap, Class<?> screen, String key, String value) {
        tap.performClick();
        // The assertions that follow throw if the tap started no activity, because next is then
        // null.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(key));
    }

    /** Logs tel in, opens the order tab and waits until it lists expected (null: until it shows none). */
    private static View openOrders(String tel, List<String> expected) {
        return openOrders(MainActivityTest.openAfterLogin(tel), expected);
    }

    private static View openOrders(MainActivity main, List<String> expected) {
        View orders = MainActivityTest.tab(main, R.id.rb_activity_main_dialog).getView();
        if (expected == null) {
            TestServer.waitFor(() -> orders.findViewById(R.id.none).getVisibility() == View.VISIBLE);
        } else {
            TestServer.waitFor(() -> codes(orders).equals(expected));
        }
        // The tab loads twice on opening; let the second answer land before a header is tapped.
        TestServer.settle();
        return orders;
    }

    /** Taps a header tab, waits for its answer and returns the order codes the list shows ([] for none). */
    private static List<String> pick(View orders, int header, String title) {
        // The header's first child must carry the expected title, which guards against tapping the
        // wrong header id.
        assertEquals(title, ((TextView) ((ViewGroup) orders.findViewById(header)).getChildAt(0)).getText().toString());
        // The loading dialog is to be seen before the answer lands, so nothing the tap posted runs yet.
        TestServer.tap(orders.findViewById(header));
        // The latest dialog right after the tap is the loading one it opened; once it closes, the
        // list holds the new answer.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestServer.waitFor(() -> !loading.isShowing());
        return codes(orders);
    }

    private static List<String> codes(View orders) {
        List<String> codes = new ArrayList<>();
        // When the none view shows, the hidden list's old rows are not read.
        if (orders.findViewById(R.id.none).getVisibility() == View.VISIBLE) {
            return codes;
        }
        for (View row : laidOut(orders.findViewById(R.id.orderRecylerView))) {
            // "订单编号：FXO8001" becomes "FXO8001".
            codes.add(text(row, R.id.tv_dindan).replace("订单编号：", ""));
        }
        return codes;
    }

    /** Lays the list out tall enough for every row and returns the rows. */
    static List<View> laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** A header tab is picked, another screen opens, and the order tab starts again on return. */
    @Test
    public void onReturnTheHeaderMatchesTheList() {
        // Signs in directly, without the login screen, so the activity can be built and driven
        // through its controller.
        TestServer.signIn("13900008001");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        View orders = openOrders(screen.get(), ALL);
        pick(orders, R.id.readPay, "待付款");
        // Drives the activity as if another screen had covered it and it came back, which reloads
        // the tab.
        screen.pause().stop().restart().resume();
        // After the return the list shows all orders again, though awaiting payment was the last
        // header picked.
        TestServer.waitFor(() -> codes(orders).equals(ALL));
        // The tv_text1 header is drawn in the balance color once the full list is back.
        assertEquals(orders.getResources().getColor(R.color.balance), ((TextView) orders.findViewById(R.id.tv_text1)).getCurrentTextColor());
    }

    /** 13900008005's orders: FXO8301-FXO8304 unpaid, FXO8305 in state 6, which the list has no label for. */
    private static final List<String> FIVE = Arrays.asList("FXO8301", "FXO8302", "FXO8303", "FXO8304", "FXO8305");

    @Test
    public void cancelOfAnOrderCancelledElsewhereFails() {
        TestServer.signIn("13900008005");
        // Two separate MainActivity instances load the same five orders; the first becomes stale
        // once the second cancels.
        View stale = openOrders(Robolectric.buildActivity(MainActivity.class).setup().get(), FIVE);
        View orders = openOrders(Robolectric.buildActivity(MainActivity.class).setup().get(), FIVE);
        // The second activity cancels FXO8301 first and succeeds. The stale one then cancels the
        // same order, gets "失敗", and still reloads to show it cancelled.
        for (View list : new View[]{orders, stale}) {
            laidOut(list.findViewById(R.id.orderRecylerView)).get(0).findViewById(R.id.tv_3).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestServer.waitFor(() -> "已取消".equals(text(laidOut(list.findViewById(R.id.orderRecylerView)).get(0), R.id.tv_tkz)));
            assertEquals(list == orders ? "成功" : "失敗", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Scrolled one row at a time, the last row reuses the view of an earlier one. */
    @Test
    public void aRowOfAnUnlistedStateOffersNoAction() {
        RecyclerView list = openOrders("13900008005", FIVE).findViewById(R.id.orderRecylerView);
        // A first pass 1 pixel tall creates only the first row, whose height sizes the second pass
        // to exactly one row.
        int height = 1;
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, height);
            height = list.getChildAt(0).getHeight();
        }
        // Four scrolls of one row height reach position 4, the state-6 order FXO8305.
        for (int i = 0; i < 4; i++) {
            list.scrollBy(0, height);
        }
        View last = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("订单编号：FXO8305", text(last, R.id.tv_dindan));
        // Although the reused view may have had a visible label and buttons, the state-6 row must
        // hide its label and all four buttons.
        for (int id : new int[]{R.id.tv_tkz, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4}) {
            assertEquals(View.GONE, last.findViewById(id).getVisibility());
        }
    }
}
