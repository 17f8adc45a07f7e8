/*
 * Signs in a seed user and changes the account's phone on ChangePhoneActivity using a verification
 * code sent to the new number and the current password. The test first checks that a wrong code is
 * refused and then that the right one moves the account, so that the new number logs in with the
 * old password. The code countdown is ended before the test returns.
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
public class ChangePhoneActivityTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void codeAndPasswordMoveTheAccountToTheNewPhone() {
        TestServer.signIn("13900009003");
        ChangePhoneActivity a = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        type(a, R.id.et_Tel, "13900009053");
        click(a.findViewById(R.id.forget_getVerificationCode));
        // The code exists only after the back end answers the code request, so lastCode is polled
        // until it is no longer null.
        TestServer.waitFor(() -> TestServer.lastCode("13900009053") != null);
        String code = TestServer.lastCode("13900009053");
        type(a, R.id.et_OldPwd, "abc123");

        // Appending "0" makes a code that is certain to differ from the one sent, which must fail
        // with the change-failed toast.
        type(a, R.id.et_Encode, code + "0");
        click(a.findViewById(R.id.changephone));
        TestServer.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.et_Encode, code);
        click(a.findViewById(R.id.changephone));
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // Logging in with the new number and the unchanged password must reach MainActivity.
        assertEquals(MainActivity.class.getName(),
                next(logIn("13900009053", "abc123")).getComponent().getClassName());
        // Setting the countdown to zero stops its thread, so its label updates do not reach a
        // later test's main looper.
        TestServer.endCountdown(a);
    }
}
