package com.lanvedex.fenxiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void codeOldAndNewPasswordChangeTheLogin() {
        LoginActivityTest.next(LoginActivityTest.logIn("13900009004", "abc123"));
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(a, R.id.forgetInputPhone, "13900009004");
        LoginActivityTest.click(a.findViewById(R.id.forget_getVerificationCode));
        TestServer.waitFor(() -> TestServer.lastCode("13900009004") != null);
        type(a, R.id.forgetVerificationCode, TestServer.lastCode("13900009004"));
        type(a, R.id.etOldPwd, "abc123");
        type(a, R.id.resetPwdFirst, "new789");
        type(a, R.id.resetPwdSecond, "new789");
        LoginActivityTest.click(a.findViewById(R.id.changePwd));
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(),
                LoginActivityTest.next(LoginActivityTest.logIn("13900009004", "new789")).getComponent().getClassName());
    }
}
