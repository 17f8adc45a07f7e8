package com.lanvedex.fenxiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvedex.fenxiao.activity.LoginActivity;
import com.lanvedex.fenxiao.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Steps the bill and withdrawal tests share. */
public class BillScreens {

    /** Signs in on the login screen (password abc123), which stores the token; drops the screens it starts. */
    public static void signIn(String tel) throws Exception {
        TestServer.start();
        // ButterKnife takes no click until the runnable its last click posted has run (a test may end first)
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(tel);
        ((EditText) login.findViewById(R.id.etPwd)).setText("abc123");
        login.findViewById(R.id.btnLogin).performClick();
        TestServer.waitFor(() -> !SPUtils.getString(login, "userToken", "").isEmpty());
        while (shadowOf(login).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The view of the host's fragment of the given class, once it is there. */
    public static View page(FragmentActivity host, Class<? extends Fragment> type) {
        View[] found = new View[1];
        TestServer.waitFor(() -> {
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
}
