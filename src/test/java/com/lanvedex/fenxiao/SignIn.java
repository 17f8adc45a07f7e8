package com.lanvedex.fenxiao;

import android.widget.EditText;

import com.lanvedex.fenxiao.activity.LoginActivity;
import com.lanvedex.fenxiao.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** Signs in on the login screen (password abc123), which stores the tokens as the app keeps them. */
public class SignIn {

    public static void as(String tel) {
        TestServer.start();
        // ButterKnife ignores every click until a runnable posted by the last one runs; a test that ended
        // right after a click left it unrun (Robolectric drops the looper's queue between tests).
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(tel);
        ((EditText) login.findViewById(R.id.etPwd)).setText("abc123");
        login.findViewById(R.id.btnLogin).performClick();
        TestServer.waitFor(() -> !SPUtils.getString(login, "userToken", "").isEmpty());
    }
}
