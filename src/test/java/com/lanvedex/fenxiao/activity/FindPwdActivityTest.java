/*
 * Resets a seed user's password through FindPwdActivity and SetPwdActivity. The flow requests a
 * code, submits it, opens the set-password screen and submits a new password twice. Afterwards the
 * old password must fail at login and the new one must reach MainActivity. A second test checks
 * the two refusals SetPwdActivity makes on the screen, without the back end: a mismatch and a bad
 * format.
 */
package com.lanvedex.fenxiao.activity;

import static com.lanvedex.fenxiao.TestServer.click;
import static com.lanvedex.fenxiao.TestServer.logIn;
import static com.lanvedex.fenxiao.TestServer.next;
import static com.lanvedex.fenxiao.TestServer.type;
import static com.lanvedex.fenxiao.activity.QuickLoginActivityTest.fetchClientToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void resetByCodeChangesThePasswordLoginAccepts() {
        String tel = "13900007001";
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        // fetchClientToken runs on this screen before anything is sent, ahead of the code request.
        fetchClientToken(find);
        type(find, R.id.forgetInputPhone, tel);
        click(find.findViewById(R.id.forget_getcode));
        // The code is readable only after the back end has sent it, so lastCode is polled until it
        // is set.
        TestServer.waitFor(() -> TestServer.lastCode(tel) != null);
        type(find, R.id.forgetVerificationCode, TestServer.lastCode(tel));
        click(find.findViewById(R.id.findPwd));
        // next waits for the start, because the screen advances only after the code check answer
        // lands.
        Intent setPwd = next(find);
        assertEquals(SetPwdActivity.class.getName(), setPwd.getComponent().getClassName());

        // Built with the started intent, so SetPwdActivity receives whatever extras
        // FindPwdActivity put in it.
        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class, setPwd).setup().get();
        type(set, R.id.et_resetPwd1, "newpw7001");
        type(set, R.id.et_resetPwd2, "newpw7001");
        click(set.findViewById(R.id.Submit));
        TestServer.waitFor(() -> "密码设置成功，请您牢记".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(set.isFinishing());

        // The old password must now fail with the wrong-credentials toast and open no screen.
        LoginActivity old = logIn(tel, "abc123");
        TestServer.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(old).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next(logIn(tel, "newpw7001")).getComponent().getClassName());
        // The code countdown belongs to FindPwdActivity, so that is the screen whose countdown is
        // ended.
        TestServer.endCountdown(find);
    }

    @Test
    public void mismatchedOrBadlyFormedPasswordIsRefusedOnScreen() {
        // Only the mobile extra is supplied; both refusals below are checked right after the click
        // without waiting, so neither depends on an answer.
        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class,
                new Intent().putExtra("mobile", "13900007001")).setup().get();
        TextView first = set.findViewById(R.id.et_resetPwd1);
        TextView second = set.findViewById(R.id.et_resetPwd2);
        TextView submit = set.findViewById(R.id.Submit);
        first.setText("abcdef1");
        second.setText("abcdef");
        // With both fields non-empty the submit control is enabled, so the click reaches the
        // checks.
        assertTrue(submit.isEnabled());
        click(submit);
        assertEquals("两次输入密码不一致，请确认后重新输入", ShadowToast.getTextOfLatestToast());
        // The two fields now match, but the underscore must still fail the format check.
        first.setText("abc_def");
        second.setText("abc_def");
        click(submit);
        assertEquals("密码格式错误，请按提示输入", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts, one per tap, so neither tap produced any extra message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(set.isFinishing());
    }
}
