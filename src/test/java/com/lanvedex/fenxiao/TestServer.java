package com.lanvedex.fenxiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.fenxiao.activity.LoginActivity;
import com.lanvedex.fenxiao.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

public class TestServer {

    /**
     * Starts the back-end stand-in on 443 and 80. It is loaded through the system class loader, not
     * Robolectric's sandbox loader, so there is one server and one state for the whole JVM.
     */
    public static void start() {
        call("start");
    }

    /** The last verification code the stand-in sent to tel, or null. */
    public static String lastCode(String tel) {
        return (String) call("lastCode", tel);
    }

    public static void waitFor(BooleanSupplier cond) {
        waitFor(cond, 20000);
    }

    /** Idles the main looper every 20 ms until cond holds; fails the test after timeoutMillis. */
    public static void waitFor(BooleanSupplier cond, long timeoutMillis) {
        for (long waited = 0; ; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (waited >= timeoutMillis) {
                throw new AssertionError("condition not met within " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Idles the main looper for half a second, so that answers on their way land; a test class that talks to
     * the server calls it @After too, or a late answer runs in the next test's setup, after Robolectric's reset.
     */
    public static void settle() {
        settle(500);
    }

    public static void settle(long millis) {
        long until = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** Ends a screen's 60 s code countdown thread, whose label updates would reach a later test's main looper. */
    public static void endCountdown(Activity screen) {
        ReflectionHelpers.setField(screen, "sec", 0);
        settle(1500);
    }

    /** Taps view and runs what the tap posted. */
    public static void click(View view) {
        tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps view and runs nothing it posted. ButterKnife ignores taps until a runnable posted by the
     * last one runs; one left queued when an earlier test ended never runs, hence the reset.
     */
    public static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Types tel and pwd on a new login screen and taps 登录. */
    public static LoginActivity logIn(String tel, String pwd) {
        start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhone, tel);
        type(login, R.id.etPwd, pwd);
        click(login.findViewById(R.id.btnLogin));
        return login;
    }

    /** Logs tel in (password abc123), waits until the token is stored and drops the screens login started. */
    public static void signIn(String tel) {
        LoginActivity login = logIn(tel, "abc123");
        waitFor(() -> !SPUtils.getString(login, "userToken", "").isEmpty());
        drain(login);
    }

    /** Waits for the screen activity starts next. */
    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Drops the screens activity has started so far. */
    public static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The view of the host's fragment of the given class, once it is there. */
    public static View fragmentView(FragmentActivity host, Class<? extends Fragment> type) {
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                found[0] = type.isInstance(f) ? f.getView() : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String[] texts(View parent, int... ids) {
        String[] out = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            out[i] = text(parent, ids[i]);
        }
        return out;
    }

    public static String[] texts(Activity screen, int... ids) {
        return texts(screen.getWindow().getDecorView(), ids);
    }

    private static Object call(String name, String... args) {
        try {
            Class<?> backEnd = Class.forName("stubserver.BackEnd", true, ClassLoader.getSystemClassLoader());
            Class<?>[] types = new Class<?>[args.length];
            Arrays.fill(types, String.class);
            Method m = backEnd.getMethod(name, types);
            return m.invoke(null, (Object[]) args);
        } catch (Exception e) {
            throw new IllegalStateException("back-end stand-in: " + name, e);
        }
    }
}
