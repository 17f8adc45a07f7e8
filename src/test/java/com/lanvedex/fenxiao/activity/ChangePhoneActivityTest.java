package com.lanvedex.fenxiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    @Test
    public void codeAndPasswordMoveTheAccountToTheNewPhone() {
        LoginActivityTest.next(LoginActivityTest.logIn("13900009003", "abc123"));
        ChangePhoneActivity a = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        ChangePwdActivityTest.type(a, R.id.et_Tel, "13900009053");
        LoginActivityTest.click(a.findViewById(R.id.forget_getVerificationCode));
        TestServer.waitFor(() -> TestServer.lastCode("13900009053") != null);
        String code = TestServer.lastCode("13900009053");
        ChangePwdActivityTest.type(a, R.id.et_OldPwd, "abc123");

        ChangePwdActivityTest.type(a, R.id.et_Encode, code + "0");
        LoginActivityTest.click(a.findViewById(R.id.changephone));
        TestServer.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));

        ChangePwdActivityTest.type(a, R.id.et_Encode, code);
        LoginActivityTest.click(a.findViewById(R.id.changephone));
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(),
                LoginActivityTest.next(LoginActivityTest.logIn("13900009053", "abc123")).getComponent().getClassName());
    }
}
