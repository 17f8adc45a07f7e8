package com.lanvedex.fenxiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void opensWithItsLayoutAndPinnedIds() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(2131296308, R.id.btnLogin);
        assertEquals(2131296307, R.id.btnForgetPwd);
        click(activity.findViewById(R.id.QuickLogin));
        assertEquals(QuickLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(2131296307));
        assertEquals(FindPwdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void distributorLogsInAndKeepsTokenTwentyDays() {
        Constant.clientToken = null;
        LoginActivity activity = logIn("13800000001", "abc123");
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertNotNull(Constant.clientToken);
        assertEquals(Constant.userToken, SPUtils.getString(activity, "userToken", null));
        long expiry = SPUtils.getLong(activity, "time", 0) - System.currentTimeMillis() / 1000;
        assertTrue(String.valueOf(expiry), Math.abs(expiry - 20 * 24 * 3600) < 60);
    }

    @Test
    public void badInputAndWrongPasswordShowMessagesAndOtherStatusesRoute() {
        LoginActivity activity = logIn("1380000000", "abc123");
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        activity = logIn("13800000001", "");
        assertEquals("请确保您的账号密码填写完整", ShadowToast.getTextOfLatestToast());
        activity = logIn("13800000001", "wrong1");
        TestServer.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertEquals(DistriButorsActivity.class.getName(), next(logIn("13800000002", "abc123")).getComponent().getClassName());
        assertEquals(SuccessFulActivity.class.getName(), next(logIn("13800000003", "abc123")).getComponent().getClassName());
        assertEquals(WarningActivity.class.getName(), next(logIn("13800000004", "abc123")).getComponent().getClassName());
    }

    /** Types tel and password on a new login screen and taps 登录. */
    static LoginActivity logIn(String tel, String pwd) {
        TestServer.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.etPhone)).setText(tel);
        ((TextView) activity.findViewById(R.id.etPwd)).setText(pwd);
        click(activity.findViewById(R.id.btnLogin));
        return activity;
    }

    /** Waits for the screen activity opens next. */
    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Taps view and runs what the tap posted. ButterKnife ignores taps until a runnable posted by the
     * last one runs; one left queued when an earlier test ended never runs, hence the reset.
     */
    static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets answers that change nothing on screen arrive. */
    static void settle() {
        try {
            TestServer.waitFor(() -> false, 1500);
        } catch (AssertionError expected) {
        }
    }
}
