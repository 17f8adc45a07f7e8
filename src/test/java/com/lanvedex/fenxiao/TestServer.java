package com.lanvedex.fenxiao;

import android.os.Looper;

import org.robolectric.Shadows;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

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
            Shadows.shadowOf(Looper.getMainLooper()).idle();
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
