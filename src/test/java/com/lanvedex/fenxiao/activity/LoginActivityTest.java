/*
 * Tests the password login screen under Robolectric, using the TestServer helpers to log in and to
 * read the screen each step starts. The tests share static state in Constant (clientToken,
 * userToken) and the tokens saved through SPUtils. The @After hook calls TestServer.settle so that
 * answers still arriving from one test land before the next test begins. One test wraps the
 * OkHttpUtils client with an interceptor so it can record every request URL.
 */
package com.lanvedex.fenxiao.activity;

import static com.lanvedex.fenxiao.TestServer.click;
import static com.lanvedex.fenxiao.TestServer.logIn;
import static com.lanvedex.fenxiao.TestServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void opensWithItsLayoutAndPinnedIds() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The generated ids of the login and forgot-password buttons are pinned to fixed values,
        // so a change in resource generation fails here before any click.
        assertEquals(2131296308, R.id.btnLogin);
        assertEquals(2131296307, R.id.btnForgetPwd);
        // getNextStartedActivity takes the intent off the queue, so the second check sees only the
        // forgot-password launch and not the quick-login one.
        click(activity.findViewById(R.id.QuickLogin));
        assertEquals(QuickLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.btnForgetPwd));
        assertEquals(FindPwdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void distributorLogsInAndKeepsTokenTwentyDays() {
        // Clearing clientToken first means the later assertNotNull proves that login fetched a
        // token, not that an earlier test left one behind.
        Constant.clientToken = null;
        LoginActivity activity = logIn("13800000001", "abc123");
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertNotNull(Constant.clientToken);
        assertEquals(Constant.userToken, SPUtils.getString(activity, "userToken", null));
        // The stored "time" is in seconds. Subtracting now in seconds gives the token's remaining
        // life, which should be 20 × 24 × 3600 = 1,728,000 s within 60 s of slack for the test's
        // own running time.
        long expiry = SPUtils.getLong(activity, "time", 0) - System.currentTimeMillis() / 1000;
        assertTrue(String.valueOf(expiry), Math.abs(expiry - 20 * 24 * 3600) < 60);
    }

    @Test
    public void passwordTravelsInTheFormBodyNotTheUrl() {
        List<String> urls = new CopyOnWriteArrayList<>();
        // The shared client is replaced by a copy that has one more interceptor. The list is a
        // CopyOnWriteArrayList because OkHttp threads add to it while the test thread reads it.
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build());
        assertEquals(MainActivity.class.getName(), next(logIn("13800000001", "abc123")).getComponent().getClassName());
        assertTrue(urls.toString(), urls.toString().contains("/user/login"));
        // The login path must show up among the URLs but the password text must not, so a password
        // sent in the query string fails here.
        assertFalse(urls.toString(), urls.toString().contains("abc123"));
    }

    @Test
    public void badInputAndWrongPasswordShowMessagesAndOtherStatusesRoute() {
        // Ten digits fail the phone format check locally, so the toast is already there without
        // waiting on the server.
        LoginActivity activity = logIn("1380000000", "abc123");
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        activity = logIn("13800000001", "");
        assertEquals("请确保您的账号密码填写完整", ShadowToast.getTextOfLatestToast());
        activity = logIn("13800000001", "wrong1");
        // A wrong password needs a server round trip, so the test waits for the toast instead of
        // reading it at once. After the refusal no screen may be started.
        TestServer.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // These seed accounts log in with the right password, but their statuses send the app to
        // three different screens instead of MainActivity.
        assertEquals(DistriButorsActivity.class.getName(), next(logIn("13800000002", "abc123")).getComponent().getClassName());
        assertEquals(SuccessFulActivity.class.getName(), next(logIn("13800000003", "abc123")).getComponent().getClassName());
        assertEquals(WarningActivity.class.getName(), next(logIn("13800000004", "abc123")).getComponent().getClassName());
    }
}
