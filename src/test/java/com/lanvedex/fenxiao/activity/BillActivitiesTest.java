/*
 * Drives the bill list, bill detail, capital entry and withdrawal screens against the seeded back
 * end, starting from a logged-in seed user where the server is needed. Answers arrive off the main
 * thread and land only while TestServer.waitFor idles the main looper, so the tests wait on the
 * text an answer fills in rather than on the request. The helpers open BillDetailsActivity with id
 * and type extras, read which MyBillActivity fragments are not hidden, and tell whether a loading
 * dialog is still showing. BillDetailsActivityTest-style failure checks reuse the same helpers.
 */
package com.lanvedex.fenxiao.activity;

import static com.lanvedex.fenxiao.TestServer.click;
import static com.lanvedex.fenxiao.TestServer.fragmentView;
import static com.lanvedex.fenxiao.TestServer.text;
import static com.lanvedex.fenxiao.TestServer.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvedex.fenxiao.Fragment.DialogFragment;
import com.lanvedex.fenxiao.Fragment.PaymentFragment;
import com.lanvedex.fenxiao.Fragment.SubsidiaryFragment;
import com.lanvedex.fenxiao.Fragment.WithdrawalFragment;
import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.MainActivityTest;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The bill and withdrawal screens, with the seed users of stubs/server/seed.txt. */
@RunWith(RobolectricTestRunner.class)
public class BillActivitiesTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void myBillShowsTotalsAndSwitchesTabs() {
        // The tap on my_code records the MyBillActivity start during performClick, so the next
        // line reads it without waiting.
        MainActivity main = MainActivityTest.openAfterLogin("13800000001");
        click(MainActivityTest.tab(main, R.id.rb_activity_main_me).getView().findViewById(R.id.my_code));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyBillActivity.class.getName(), open.getComponent().getClassName());
        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class, open).setup().get();
        // the balance, and the balance log's incomes (types 2-4) and spending (type 1)
        TestServer.waitFor(() -> "2560.50".equals(text(bill, R.id.tv_amount)));
        assertArrayEquals(new String[]{"1656.00", "480.00"}, texts(bill, R.id.tv_earnings, R.id.tv_spend));
        // Waits until PaymentFragment has a view, which means the first tab is attached before its
        // visibility is checked.
        fragmentView(bill, PaymentFragment.class);
        assertEquals("PaymentFragment", shown(bill));

        click(bill.findViewById(R.id.tv_withdrawal));
        fragmentView(bill, WithdrawalFragment.class);
        assertEquals("WithdrawalFragment", shown(bill));
        click(bill.findViewById(R.id.tv_records));
        fragmentView(bill, SubsidiaryFragment.class);
        assertEquals("SubsidiaryFragment", shown(bill));
        click(bill.findViewById(R.id.tv_Payment));
        // PaymentFragment already has a view by now, so fragmentView would return at once. Waiting
        // on shown() instead waits for the hide and show to take effect.
        TestServer.waitFor(() -> "PaymentFragment".equals(shown(bill)));
        // Three fragments after four switches means each tab's fragment is created once and then
        // reused by hiding and showing it.
        assertEquals(3, bill.getSupportFragmentManager().getFragments().size());
    }

    /** Opened as the bill lists open them; times show as yyyy/MM/dd HH:mm, a withdrawal's arrival as sent. */
    @Test
    public void billDetailsFillTheRowsOfEachType() {
        TestServer.signIn("13800000001");
        // Each date must look like 2026/03/05 with a trailing space, so day + "09:03" accepts
        // "2026/03/05 09:03". An empty pattern accepts only an empty text, so those rows must be
        // blank.
        String day = "\\d{4}/\\d{2}/\\d{2} ";
        // type, id, then (as patterns) amount label, amount, pay method, and label and value of the next two rows
        String[][] bills = {{"1", "2004", "退款金额", "196.00", "微信", "支付时间", day + "09:03", "退款时间", day + "10:00"},
                {"1", "2003", "佣金返现", "9.00", "余额", "支付时间", day + "09:02", "佣金时间", ""},
                {"2", "3001", "提现金额", "50.00", "微信", "申请时间", day + "15:00", "到账时间", "\\d{4}-\\d{2}-\\d{2} 16:00:00"},
                {"2", "3002", "提现金额", "100.00", "微信", "申请时间", day + "15:01", "到账时间", ""},
                {"3", "4002", "充值金额", "300.00", "支付宝", "支付时间", day + "08:02", "订单编号", "CZ4002"}};
        // got has seven entries and each bill row has nine, so got[i] is checked against bill[i +
        // 2], after the type and the id.
        for (String[] bill : bills) {
            // Type "1" bills use the order layout, with tv_refuoud and tv_money1. The other types
            // use tv_refuoud3 and tv_money3. detail waits until the chosen amount view is
            // non-empty, which marks the answer as landed.
            boolean order = bill[0].equals("1");
            BillDetailsActivity screen = detail(bill[0], bill[1], order ? R.id.tv_money1 : R.id.tv_money3);
            String[] got = texts(screen, order ? R.id.tv_refuoud : R.id.tv_refuoud3, order ? R.id.tv_money1 : R.id.tv_money3,
                    R.id.tv_1, R.id.tv22, R.id.tv_2, R.id.tv33, R.id.tv_3);
            for (int i = 0; i < got.length; i++) {
                // String.matches needs the whole text to match. The dot in an amount pattern such
                // as "196.00" matches any character.
                assertTrue(bill[1] + ": " + got[i] + " !~ " + bill[i + 2], got[i].matches(bill[i + 2]));
            }
            // Order bills show line_layout1 and the rv_orde list and hide line_layout2; withdrawal
            // and top-up bills show the reverse.
            int[] shown = order ? new int[]{View.VISIBLE, View.VISIBLE, View.GONE} : new int[]{View.GONE, View.GONE, View.VISIBLE};
            assertArrayEquals(shown, new int[]{screen.findViewById(R.id.line_layout1).getVisibility(),
                    screen.findViewById(R.id.rv_orde).getVisibility(), screen.findViewById(R.id.line_layout2).getVisibility()});
            if (bill[1].equals("2004")) {
                assertArrayEquals(new String[]{"订单金额", "196.00", "订单编号", "FXP2004"},
                        texts(screen, R.id.tv_dingdan, R.id.tv_money2, R.id.tv44, R.id.tv_4));
            }
        }
    }

    @Test
    public void billLoadsEndTheirDialogWithoutAToken() {
        // The stored time is in seconds, as elsewhere in these tests, so 1 lies long before now.
        // No token is stored, and only onCreate runs.
        SPUtils.setLong(RuntimeEnvironment.getApplication(), "time", 1L);
        Robolectric.buildActivity(MyBillActivity.class).create();
        // loading() is also false if no dialog was ever created, so this holds whether or not the
        // screen opened one.
        assertFalse(loading());
    }

    @Test
    public void billDetailFailuresShowAMessage() {
        TestServer.signIn("13800000001");
        // Bill 9999 is not among the seed bills, so its load must end in the load-failure toast.
        open("1", "9999");
        TestServer.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        SplashActivityTest.offline();
        // After offline(), a bill that loads normally must fail with the network-error toast
        // instead, and no loading dialog may stay up.
        open("1", "2004");
        TestServer.waitFor(() -> "网络异常，请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading());
    }

    /** Whether a loading dialog still covers the screen. */
    static boolean loading() {
        // Null when no dialog has been created; a dialog that was created and then dismissed
        // counts as not loading.
        Dialog shown = ShadowDialog.getLatestDialog();
        return shown != null && shown.isShowing();
    }

    /** The extras SubsidiaryFragment sends; the log's types are 1 spent, 2 refund, 3 top-up, 4 commission. */
    @Test
    public void capitalShowsTheEntryWithItsTypeLabel() {
        // Calendar.set leaves the current milliseconds in place, but dividing by 1000 drops them.
        // The extra is therefore exactly the seconds of 14:07:30 in the default time zone, which
        // the screen must show as 2026/03/05 14:07.
        Calendar at = Calendar.getInstance();
        at.set(2026, Calendar.MARCH, 5, 14, 7, 30);
        String[] labels = {"余额消费", "退款金额", "充值金额", "返佣金额"};
        for (int type = 1; type <= 4; type++) {
            // Every extra is a String, the numeric type and time included, made with "" + value.
            Intent entry = new Intent(RuntimeEnvironment.getApplication(), CapitalActivity.class).putExtra("type", "" + type)
                    .putExtra("Ordercode", "FXO1002").putExtra("Amount", "12.00")
                    .putExtra("time", "" + at.getTimeInMillis() / 1000).putExtra("Ordername", "云峰寺门票");
            CapitalActivity screen = Robolectric.buildActivity(CapitalActivity.class, entry).setup().get();
            String[] shown = texts(screen, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv33);
            // Only the type label is trimmed before comparing; the other four fields must match
            // exactly.
            shown[4] = shown[4].trim();
            assertArrayEquals(new String[]{"云峰寺门票", "FXO1002", "12.00", "2026/03/05 14:07", labels[type - 1]}, shown);
        }
    }

    /** Seed user 13900010001 starts with a balance of 300.00. */
    @Test
    public void withdrawalPaysOutWithinTheBalanceOnly() {
        MainActivity main = MainActivityTest.openAfterLogin("13900010001");
        View me = MainActivityTest.tab(main, R.id.rb_activity_main_me).getView();
        // The me tab fills in the balance from an answer, so the test waits for it before opening
        // the withdrawal screen.
        TestServer.waitFor(() -> "￥300.00".equals(text(me, R.id.tv_money)));
        click(me.findViewById(R.id.tv_withdrawal));
        Intent open = shadowOf(main).getNextStartedActivity();
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class, open).setup().get();
        // Asserted right after setup without waiting, so the screen must show the 300.00 balance
        // as soon as it is set up.
        assertEquals("￥300.00", text(screen, R.id.tv_money));

        // A negative amount must end in the withdrawal-failure toast.
        withdraw(screen, "-5");
        TestServer.waitFor(() -> "提现失败".equals(ShadowToast.getTextOfLatestToast()));
        // 300.01 is 0.01 over the 300.00 balance. It must bring up the DialogFragment tagged
        // "solo" rather than a toast or a new screen.
        withdraw(screen, "300.01");
        TestServer.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("solo") instanceof DialogFragment);
        assertTrue(((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("solo")).getDialog().isShowing());
        // 120.50 fits the balance, so the screen must finish and open WXlActivity, which shows the
        // amount as ￥120.50元.
        withdraw(screen, "120.50");
        TestServer.waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("￥120.50元", text(Robolectric.buildActivity(WXlActivity.class, next).setup().get(), R.id.tv_money));

        // A withdrawal screen opened with the old balance reloads it when the user comes back to it.
        ActivityController<WithdrawalActivity> again = Robolectric.buildActivity(WithdrawalActivity.class, open).setup();
        assertEquals("￥300.00", text(again.get(), R.id.tv_money));
        // Running pause, stop, restart, start and resume acts out leaving the screen and coming
        // back. The balance must then reload to 300.00 - 120.50 = 179.50.
        again.pause().stop().restart().start().resume();
        TestServer.waitFor(() -> "￥179.50".equals(text(again.get(), R.id.tv_money)));
    }

    private static void withdraw(WithdrawalActivity screen, String amount) {
        TestServer.type(screen, R.id.ed_money, amount);
        click(screen.findViewById(R.id.tv_determine));
    }

    /**
     * The detail fields are empty until the answer lands, so a non-empty filled view marks the
     * screen as loaded.
     */
    private static BillDetailsActivity detail(String type, String id, int filled) {
        BillDetailsActivity screen = open(type, id);
        TestServer.waitFor(() -> !text(screen, filled).isEmpty());
        return screen;
    }

    /**
     * Builds the screen without waiting, which lets the failure test check toasts without needing
     * a filled field.
     */
    private static BillDetailsActivity open(String type, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailsActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(BillDetailsActivity.class, intent).setup().get();
    }

    /**
     * Joins the simple names of the fragments that are not hidden. Exactly one visible tab yields
     * just its name, two yield both names run together, and none yields "".
     */
    private static String shown(MyBillActivity bill) {
        StringBuilder names = new StringBuilder();
        for (Fragment f : bill.getSupportFragmentManager().getFragments()) {
            names.append(f.isHidden() ? "" : f.getClass().getSimpleName());
        }
        return names.toString();
    }
}
