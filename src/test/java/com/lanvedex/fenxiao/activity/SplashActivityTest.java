/*
 * Checks where the splash screen sends the user. It goes to login when no token is stored or the
 * network fails, and otherwise to a screen chosen by the server status of the stored token's
 * account. Each case first logs a seed account in through TestServer.logIn to get
 * Constant.userToken. startsAfterSplash then saves that token in preferences and builds a new
 * SplashActivity.
 */
package com.lanvedex.fenxiao.activity;

import static com.lanvedex.fenxiao.TestServer.logIn;
import static com.lanvedex.fenxiao.TestServer.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void routesByStoredTokenAndServerStatus() {
        // Nothing has been stored yet in this test, so a null argument leaves preferences without
        // a token.
        assertEquals(LoginActivity.class, startsAfterSplash(null));
        next(logIn("13800000001", "abc123"));
        assertEquals(MainActivity.class, startsAfterSplash(Constant.userToken));
        next(logIn("13800000002", "abc123"));
        // This account opens DistriButorsActivity right after password login, but from the splash
        // it is routed back to login.
        assertEquals(LoginActivity.class, startsAfterSplash(Constant.userToken));
        next(logIn("13800000003", "abc123"));
        assertEquals(SuccessFulActivity.class, startsAfterSplash(Constant.userToken));
        next(logIn("13800000004", "abc123"));
        assertEquals(WarningActivity.class, startsAfterSplash(Constant.userToken));
    }

    @Test
    public void networkFailureOpensLogin() {
        next(logIn("13800000001", "abc123"));
        // The token is obtained first while the server is reachable. Only the splash screen's
        // status check then meets the broken connection.
        offline();
        assertEquals(LoginActivity.class, startsAfterSplash(Constant.userToken));
    }

    /** Points the app's OkHttp client at a closed port, as a lost connection would. */
    static void offline() {
        // Every request now goes through an HTTP proxy on the loopback address, so it fails to
        // connect instead of reaching the test server. The shared client stays replaced for the
        // rest of the test.
        OkHttpUtils.initClient(new OkHttpClient.Builder().proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9))).build());
    }

    /** The screen the launcher opens with userToken stored (none if null). */
    static Class<?> startsAfterSplash(String userToken) {
        // With a null token nothing is written, so whatever the preferences already hold is left
        // as it is.
        if (userToken != null) {
            SPUtils.setString(RuntimeEnvironment.getApplication(), "userToken", userToken);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        try {
            // The class name is turned back into a Class so callers can compare classes directly.
            // A name that does not resolve becomes a test failure.
            return Class.forName(next(splash).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
