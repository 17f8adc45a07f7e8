/*
 * Tests login by SMS code. The enabled state of both buttons follows the phone and code fields. A
 * code is requested from TestServer and read back with lastCode. A wrong code stores no token and
 * opens nothing, while the right one saves a token for about twenty days and opens
 * DistriButorsActivity. fetchClientToken is called before the code request, so a client token is
 * present when the code is asked for.
 */
package com.lanvedex.fenxiao.activity;

import static com.lanvedex.fenxiao.TestServer.click;
import static com.lanvedex.fenxiao.TestServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.http.TokenUtils;
import com.lanvedex.fenxiao.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginActivityTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void codeLoginOfNewPhoneSavesTokenAndOpensApplication() {
        String tel = "13900007050";
        QuickLoginActivity activity = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        TextView phone = activity.findViewById(R.id.etPhone);
        TextView code = activity.findViewById(R.id.etCode);
        TextView getCode = activity.findViewById(R.id.GetVerificationCode);
        TextView login = activity.findViewById(R.id.btnLogin);
        // The code button turns on once a phone is typed, and login only when both phone and code
        // are filled. Clearing the phone turns both off again.
        assertFalse(getCode.isEnabled());
        assertFalse(login.isEnabled());
        phone.setText(tel);
        assertTrue(getCode.isEnabled());
        assertFalse(login.isEnabled());
        code.setText("1");
        assertTrue(login.isEnabled());
        phone.setText("");
        assertFalse(getCode.isEnabled());
        assertFalse(login.isEnabled());

        fetchClientToken(activity);
        phone.setText(tel);
        click(getCode);
        // Both conditions must hold: the server has recorded a code for this phone, and the button
        // shows a countdown such as 已发送(59s).
        TestServer.waitFor(() -> TestServer.lastCode(tel) != null && getCode.getText().toString().matches("已发送\\(\\d+s\\)"));
        assertFalse(getCode.isEnabled());

        String sent = TestServer.lastCode(tel);
        // This picks a code sure to differ from the one sent: "111111" if "000000" was sent,
        // otherwise "000000".
        code.setText(sent.equals("000000") ? "111111" : "000000");
        // Typing into the code field during the countdown does not turn the code button back on.
        assertFalse(getCode.isEnabled());
        click(login);
        // settle(1500) gives the rejected login time to answer before the test checks that no
        // screen opened and no token was saved.
        TestServer.settle(1500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(SPUtils.getString(activity, "userToken", null));

        code.setText(sent);
        click(login);
        assertEquals(DistriButorsActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(Constant.userToken, SPUtils.getString(activity, "userToken", null));
        long expiry = SPUtils.getLong(activity, "time", 0) - System.currentTimeMillis() / 1000;
        // As for password login, the remaining life should be 1,728,000 s, within 60 s of slack.
        assertTrue(String.valueOf(expiry), Math.abs(expiry - 20 * 24 * 3600) < 60);
        // The running countdown is ended through TestServer before the test returns.
        TestServer.endCountdown(activity);
    }

    /** A fresh client token, fetched as the login screen fetches it. */
    static void fetchClientToken(android.content.Context context) {
        // Clearing clientToken first means the wait can only succeed on a newly fetched token.
        // Both listener methods are empty because success is detected by Constant.clientToken
        // becoming non-null. A failed fetch never sets it, so the wait then runs until waitFor
        // gives up.
        TestServer.start();
        Constant.clientToken = null;
        new TokenUtils(context).getTokenFromServer(new TokenUtils.tokenSuccessListenter() {
            @Override
            public void tokenSuccess() {
            }

            @Override
            public void tokenFial() {
            }
        });
        TestServer.waitFor(() -> Constant.clientToken != null);
    }
}
