/*
 * Robolectric tests for the four bill-list fragments against the TestServer seed. Each test signs
 * a phone number in, hosts a fragment in MyBillActivity or a bare FragmentActivity, waits for its
 * RecyclerView to fill, then checks header texts, row texts, paging by simulated drags on the
 * pull-to-refresh layout, month picking through a dialog of NumberPickers, type filtering and the
 * intent a tapped row starts. Answers arrive after the request, so checks that follow a load go
 * through TestServer.waitFor rather than asserting at once. Helpers keep no state of their own;
 * they work only through views and Robolectric shadows.
 */
package com.lanvedex.fenxiao.Fragment;

import static com.lanvedex.fenxiao.TestServer.click;
import static com.lanvedex.fenxiao.TestServer.fragmentView;
import static com.lanvedex.fenxiao.TestServer.text;
import static com.lanvedex.fenxiao.TestServer.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.activity.LoginActivity;
import com.lanvedex.fenxiao.activity.MyBillActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.UnknownHostException;
import java.time.Duration;
import java.util.Calendar;

import okhttp3.OkHttpClient;

/** The bill lists of seed user 1 (stubs/server/seed.txt): 12 records of each kind this month, a page is 10. */
@RunWith(RobolectricTestRunner.class)
public class BillListsTest {

    /**
     * Runs TestServer.settle after every test, the same call tests use before checking that a pull
     * loaded nothing more.
     */
    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    /**
     * Label of the current month in the form the fragments show, built by label(): year, 年, month
     * number without a leading zero, 月.
     */
    private final String thisMonth = label(Calendar.getInstance());

    @Test
    public void paymentsOfAMonthPageAndOpenTheirDetail() {
        // Tab 0 clicks nothing, leaving MyBillActivity on its first tab, the payments list.
        MyBillActivity bill = myBill(0);
        View page = fragmentView(bill, PaymentFragment.class);
        RecyclerView list = loaded(page, R.id.rv_pay);
        // Header: month label, record count, then this month's income and spending totals.
        assertArrayEquals(new String[]{thisMonth, "12条收支记录", "收入:￥494.60", "支出:￥1742.00"},
                texts(page, R.id.orderTypeSelect, R.id.tvpay_1, R.id.tvpay_2, R.id.tvpay_3));
        // Columns 0, 2 and 3 are the name, amount and note of the first row.
        assertArrayEquals(new String[]{"云峰寺门票", "消费:-70.00", "退款:+70.00"}, row(list, 0, 0, 2, 3));
        // Only the clock part is fixed by the seed; the date is checked by shape alone.
        assertTrue(row(list, 0, 1)[0].matches("\\d{4}/\\d{2}/\\d{2} 09:11"));
        assertEquals("佣金:+12.00", row(list, 1, 3)[0]);
        pageThrough(list, page.findViewById(R.id.pull_pay));
        // After this pick the list holds last month's single record, so the tap in assertOpens
        // below opens that record, id 2013.
        lastMonth(page, list, R.id.orderTypeSelect, R.id.tvpay_1, 0, "古城墙夜游票");
        assertOpens(bill, list, "BillDetailsActivity", "id", "2013", "type", "1");
    }

    @Test
    public void withdrawalsOfAMonthPageAndOpenTheirDetail() {
        // The withdrawal tab is clicked before its fragment is looked up.
        MyBillActivity bill = myBill(R.id.tv_withdrawal);
        View page = fragmentView(bill, WithdrawalFragment.class);
        RecyclerView list = loaded(page, R.id.rv_wit);
        assertArrayEquals(new String[]{thisMonth, "12条收支记录", "提现:￥3900.00"}, texts(page, R.id.tvwit_1, R.id.tvwit_2, R.id.tvwit_3));
        assertArrayEquals(new String[]{"提现到微信", "600.00", "已到账"}, row(list, 0, 0, 2, 3));
        assertEquals("提现中", row(list, 2, 3)[0]);
        pageThrough(list, page.findViewById(R.id.pull_wit));
        // Last month's one withdrawal is checked by its amount column (2).
        lastMonth(page, list, R.id.tvwit_1, R.id.tvwit_2, 2, "650.00");
        assertOpens(bill, list, "BillDetailsActivity", "id", "3013", "type", "2");
    }

    /** The log has 13 entries this month, the newest spent 120.00, three commissions of 12.00; last month one refund. */
    @Test
    public void balanceLogFiltersByTypeAndOpensAnEntry() {
        MyBillActivity bill = myBill(R.id.tv_records);
        View page = fragmentView(bill, SubsidiaryFragment.class);
        RecyclerView list = loaded(page, R.id.rv_sub);
        assertEquals(thisMonth, text(page, R.id.orderTypeSelect));
        // 13 entries exist but the first page holds 10.
        assertEquals(10, list.getAdapter().getItemCount());
        assertArrayEquals(new String[]{"古城墙夜游票", "-120.00", "余额消费"}, row(list, 0, 0, 2, 3));

        click(page.findViewById(R.id.subtext));
        // The type chooser is a support-library AlertDialog whose list's first entry stands for
        // all types.
        ListView types = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("全部类型", types.getAdapter().getItem(0));
        // Entry 4 is the commission type: the list reloads down to its three rows and the label
        // takes the type's name.
        shadowOf(types).performItemClick(4);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("返佣", text(page, R.id.subtext));
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(new String[]{"+12.00", "返佣"}, row(list, i, 2, 3));
        }
        // A log row opens CapitalActivity with the row's own fields as extras rather than an id.
        Intent entry = assertOpens(bill, list, "CapitalActivity", "type", "4", "Ordercode", "FXO1002", "Amount", "12.00",
                "Ordername", "云峰寺门票");
        // Ten digits: a time in seconds since the epoch, not milliseconds.
        assertTrue(entry.getStringExtra("time").matches("\\d{10}"));

        click(page.findViewById(R.id.subtext));
        // Back to all types: page 1 of 10 again, then a pull-up adds the remaining 3 to reach 13.
        shadowOf(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        drag(list, page.findViewById(R.id.pull_sub), -100);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 13);
        // A month pick still works after filtering; last month holds one entry.
        Calendar last = pickLastMonth(page, R.id.orderTypeSelect);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertArrayEquals(new String[]{label(last), "龙泉谷门票"}, new String[]{text(page, R.id.orderTypeSelect), row(list, 0, 0)[0]});
    }

    /** RecordsFragment is on no screen of the app; here it is hosted in a bare activity. 4005 and 4010 are unpaid. */
    @Test
    public void topUpsListAndOpenTheirDetail() {
        TestServer.signIn("13800000001");
        // commitNow adds the fragment at once, so its view exists when fragmentView looks for it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecordsFragment()).commitNow();
        View page = fragmentView(host, RecordsFragment.class);
        RecyclerView list = loaded(page, R.id.rv_wit);
        assertArrayEquals(new String[]{thisMonth, "12条收支记录", "充值:￥7300.00"}, texts(page, R.id.tvwit_1, R.id.tvwit_2, R.id.tvwit_3));
        assertArrayEquals(new String[]{"账户充值", "1300.00", "已到账"}, row(list, 0, 0, 2, 3));
        // Row 2 shows an unpaid top-up, whose note differs from the paid row 0.
        assertArrayEquals(new String[]{"1100.00", "充值中"}, row(list, 2, 2, 3));
        assertOpens(host, list, "BillDetailsActivity", "id", "4012", "type", "3");
    }

    private static MyBillActivity myBill(int tab) {
        TestServer.signIn("13800000001");
        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        // Tab 0 means stay on the first tab; any other value is the id of the tab view to click.
        if (tab != 0) {
            click(bill.findViewById(tab));
        }
        return bill;
    }

    private static RecyclerView loaded(View page, int id) {
        // A set adapter is taken as the sign that the first page has arrived.
        RecyclerView list = page.findViewById(id);
        TestServer.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Clicks the first row: the screen it starts, with extras (name, value, ...). */
    private static Intent assertOpens(FragmentActivity from, RecyclerView list, String screen, String... extras) {
        // Only row 0 is tapped; if it starts no activity, next is null and the test fails there.
        item(list, 0).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals("com.lanvedex.fenxiao.activity." + screen, next.getComponent().getClassName());
        // Extras come in name, value pairs; the name doubles as the failure message.
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], next.getStringExtra(extras[i]));
        }
        return next;
    }

    /** Pull up at the end: page 2 appended; pull down at the top: page 1 again; pull up past the end: notice. */
    private static void pageThrough(RecyclerView list, View pull) {
        // Trace: 10 rows, pull up gives 12 (page 2 of 2), pull down reloads to 10, pull up gives
        // 12 again, and one more pull up adds nothing but the all-loaded toast.
        assertEquals(10, list.getAdapter().getItemCount());
        drag(list, pull, -100);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
        drag(list, pull, 100);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        drag(list, pull, -100);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
        drag(list, pull, -100);
        TestServer.waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** From the list's end (dy < 0) or top, a finger drag of dy dp over the pull-to-refresh layout. */
    private static void drag(RecyclerView list, View pull, float dy) {
        // A pull-up needs the list at its last row and a pull-down at its first; with no adapter
        // yet it scrolls to 0.
        list.scrollToPosition(dy < 0 && list.getAdapter() != null ? list.getAdapter().getItemCount() - 1 : 0);
        // Layout must run so the pull layout sees the list at that edge before the drag starts.
        frames();
        pull(pull, dy);
    }

    /** A finger drag of dy dp over the pull-to-refresh layout, running nothing it posts. */
    private static void pull(View pull, float dy) {
        // dp to px from the view's centre: dy -100 at density 1.5 gives d -150, so the moves reach
        // y-37.5, y-75, y-112.5 and y-150.
        float d = dy * pull.getResources().getDisplayMetrics().density, x = pull.getWidth() / 2f, y = pull.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // One down, four moves 10 ms apart, then up at 50 ms, all dispatched straight to the view
        // without idling the looper.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + d * i / 4, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + d, 0));
    }

    /** Lets posted frames run (list layout, the end of a fling). */
    private static void frames() {
        // Idles the main looper through two seconds of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Picks last month with the month label's picker: its one record shows want in a row column. */
    private static void lastMonth(View page, RecyclerView list, int label, int count, int column, String want) {
        Calendar last = pickLastMonth(page, label);
        // The count text reaching one record marks the new month's answer as shown.
        TestServer.waitFor(() -> "1条收支记录".equals(text(page, count)));
        assertArrayEquals(new String[]{label(last), want}, new String[]{text(page, label), row(list, 0, column)[0]});
    }

    private static Calendar pickLastMonth(View page, int label) {
        return pickMonth(page, label, 1);
    }

    /** Taps the month label and confirms the month that many months back in its picker. */
    private static Calendar pickMonth(View page, int label, int back) {
        click(page.findViewById(label));
        Calendar last = Calendar.getInstance();
        // Calendar carries the year: one month back from January gives December of the year
        // before.
        last.add(Calendar.MONTH, -back);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker dialog's view holds the year picker then the month picker; month values run 1
        // to 12.
        ViewGroup columns = (ViewGroup) shadowOf(dialog).getView();
        ((NumberPicker) columns.getChildAt(0)).setValue(last.get(Calendar.YEAR));
        ((NumberPicker) columns.getChildAt(1)).setValue(last.get(Calendar.MONTH) + 1);
        // Confirming with the positive button applies the chosen month; callers then wait for its
        // answer.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return last;
    }

    private static String label(Calendar month) {
        // Calendar months start at 0, hence the + 1.
        return month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
    }

    private static View item(RecyclerView list, int position) {
        // A row must be laid out to have a view holder; scrolling then idling makes one for that
        // position.
        list.scrollToPosition(position);
        frames();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Texts of a row's columns: 0 name, 1 time, 2 amount, 3 note. */
    private static String[] row(RecyclerView list, int position, int... columns) {
        // Column numbers index this array, so row(list, 0, 0, 2, 3) reads name, amount and note.
        int[] ids = {R.id.tv_name, R.id.tv_time, R.id.tv_commiss, R.id.tv_moer};
        View item = item(list, position);
        String[] out = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            out[i] = text(item, ids[columns[i]]);
        }
        return out;
    }

    /** 13900008003 has no bill records: the server answers such a month with no list. */
    @Test
    public void monthsWithoutRecordsShowNone() {
        // A user with no records: both tabs must still show a count of zero.
        TestServer.signIn("13900008003");
        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        View page = fragmentView(bill, PaymentFragment.class);
        TestServer.waitFor(() -> "0条收支记录".equals(text(page, R.id.tvpay_1)));
        click(bill.findViewById(R.id.tv_withdrawal));
        View withdrawals = fragmentView(bill, WithdrawalFragment.class);
        TestServer.waitFor(() -> "0条收支记录".equals(text(withdrawals, R.id.tvwit_2)));
    }

    /** No network at first: a pull-up asks nothing until a pull-down has loaded page 1; a failed page is asked again. */
    @Test
    public void failedLoadsAreAskedAgain() {
        OkHttpClient net = OkHttpUtils.getOkHttpClient();
        // Every host lookup throws UnknownHostException, so requests through this client fail at
        // once without reaching any network.
        OkHttpClient down = net.newBuilder().dns(host -> {
            throw new UnknownHostException(host);
        }).build();
        TestServer.signIn("13800000001");
        // OkHttpUtils holds one global client; swapping it switches all later requests.
        OkHttpUtils.initClient(down);
        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        int[][] tabs = {{R.id.tv_withdrawal, R.id.rv_wit, R.id.pull_wit}, {R.id.tv_Payment, R.id.rv_pay, R.id.pull_pay}};
        for (int[] tab : tabs) {
            // Set again for each tab so that tab's first load fails; the payment tab is reached
            // after withdrawals.
            OkHttpUtils.initClient(down);
            click(bill.findViewById(tab[0]));
            View page = fragmentView(bill, tab[1] == R.id.rv_pay ? PaymentFragment.class : WithdrawalFragment.class);
            // The loading dialog closing marks the failed first load as finished.
            TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            OkHttpUtils.initClient(net);
            RecyclerView list = page.findViewById(tab[1]);
            // With the network back, a pull-up comes before any page has loaded; after settling,
            // only the pull-down must bring page 1.
            drag(list, page.findViewById(tab[2]), -100);
            TestServer.settle();
            drag(list, page.findViewById(tab[2]), 100);
            TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        }
        RecyclerView list = loaded(fragmentView(bill, PaymentFragment.class), R.id.rv_pay);
        View pull = fragmentView(bill, PaymentFragment.class).findViewById(R.id.pull_pay);
        // Page 2 fails: the network toast shows and the list keeps its 10 rows.
        OkHttpUtils.initClient(down);
        drag(list, pull, -100);
        TestServer.waitFor(() -> "网络异常，请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
        OkHttpUtils.initClient(net);
        // The retried pull-up asks for page 2 again and reaches 12.
        drag(list, pull, -100);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    /** A pull up before the first page is there loads nothing more: page 1 alone shows. */
    @Test
    public void listsPulledUpBeforeTheirFirstPage() {
        int[][] ids = {{R.id.rv_wit, R.id.pull_wit}, {R.id.rv_sub, R.id.pull_sub}};
        Fragment[] lists = {new RecordsFragment(), new SubsidiaryFragment()};
        for (int i = 0; i < 2; i++) {
            View page = host(lists[i], "13800000001");
            // pull rather than drag: there is no adapter to scroll yet.
            pull(page.findViewById(ids[i][1]), -100);
            RecyclerView list = loaded(page, ids[i][0]);
            TestServer.settle();
            // After settling, still only page 1: the early pull added no page.
            assertEquals(10, list.getAdapter().getItemCount());
        }
    }

    /** Two months back has no bills: its page answers null data (stubs/server); the list shows none. */
    @Test
    public void topUpsOfAMonthWithNone() {
        View page = host(new RecordsFragment(), "13800000001");
        RecyclerView list = loaded(page, R.id.rv_wit);
        // Two months back, picked through the tvwit_1 label.
        pickMonth(page, R.id.tvwit_1, 2);
        TestServer.waitFor(() -> "0条收支记录".equals(text(page, R.id.tvwit_2)));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Last month has one refund and no commission. */
    @Test
    public void balanceLogOfATypeWithNone() {
        View page = host(new SubsidiaryFragment(), "13800000001");
        RecyclerView list = loaded(page, R.id.rv_sub);
        // Last month first, then type 4: its one refund is no commission, so the list empties
        // while the label still changes.
        pickLastMonth(page, R.id.orderTypeSelect);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(page.findViewById(R.id.subtext));
        shadowOf(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(4);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("返佣", text(page, R.id.subtext));
    }

    /** Signed out, each list asks for nothing and opens login, leaving no loading dialog up. */
    @Test
    public void listsSignedOut() {
        for (Fragment list : new Fragment[]{new PaymentFragment(), new WithdrawalFragment(), new RecordsFragment(), new SubsidiaryFragment()}) {
            // host returns the fragment's view, whose context is the hosting activity.
            FragmentActivity host = (FragmentActivity) host(list, null).getContext();
            assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            // Either no dialog was shown or it was closed again.
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** A list left while its first page is on the way: the answer lands after the views are gone. */
    @Test
    public void listsLeftBeforeTheirAnswer() {
        for (Fragment list : new Fragment[]{new PaymentFragment(), new WithdrawalFragment(), new RecordsFragment(), new SubsidiaryFragment()}) {
            host(list, "13800000001");
            // Removed right after adding, so the first page's answer lands with no views; the test
            // needs nothing to throw and the loading dialog to close.
            list.getFragmentManager().beginTransaction().remove(list).commitNow();
            TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** Shows list in a bare activity, after signing tel in (none: signed out), running nothing it posts. */
    private static View host(Fragment list, String tel) {
        if (tel != null) {
            TestServer.signIn(tel);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes list.getView() set by the time this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list.getView();
    }
}
