/*
 * Signs in a seed user, requests a code for the same number on ChangePwdActivity, and submits the
 * code, the old password and a new one typed twice. On success the screen must finish, and a fresh
 * login with the new password must reach MainActivity. The countdown started by the code request
 * is ended before the test returns.
 */
package com.lanvedex.fenxiao.activity;

import static com.lanvedex.fenxiao.TestServer.click;
import static com.lanvedex.fenxiao.TestServer.logIn;
import static com.lanvedex.fenxiao.TestServer.next;
import static com.lanvedex.fenxiao.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class ChangePwdActivityTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void codeOldAndNewPasswordChangeTheLogin() {
        TestServer.signIn("13900009004");
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(a, R.id.forgetInputPhone, "13900009004");
        click(a.findViewById(R.id.forget_getVerificationCode));
        // The code is known only once the back end has answered, so the test polls lastCode until
        // it is set.
        TestServer.waitFor(() -> TestServer.lastCode("13900009004") != null);
        type(a, R.id.forgetVerificationCode, TestServer.lastCode("13900009004"));
        type(a, R.id.etOldPwd, "abc123");
        type(a, R.id.resetPwdFirst, "new789");
        // Both new-password fields hold the same value, so the change is not refused on the screen
        // for a mismatch.
        type(a, R.id.resetPwdSecond, "new789");
        click(a.findViewById(R.id.changePwd));
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // Logging in again with new789 proves the back end now holds the new password.
        assertEquals(MainActivity.class.getName(),
                next(logIn("13900009004", "new789")).getComponent().getClassName());
        // Stops the code countdown thread so its updates do not land in a later test.
        TestServer.endCountdown(a);
    }
}
