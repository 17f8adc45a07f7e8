/*
 * Covers the distributor application form, DistriButorsActivity, and the SuccessFulActivity and
 * WarningActivity screens it can lead to. A user whose login opens the form gets the
 * required-field checks and then a recorded application, after which the splash route leads to the
 * success screen. A stored time that has passed instead clears all preferences and opens login,
 * and a token the back end refuses keeps the user on the form. Login state is written straight
 * into preferences as a token and an expiry time in seconds.
 */
package com.lanvedex.fenxiao.activity;

import static com.lanvedex.fenxiao.TestServer.click;
import static com.lanvedex.fenxiao.TestServer.logIn;
import static com.lanvedex.fenxiao.TestServer.next;
import static com.lanvedex.fenxiao.activity.SplashActivityTest.startsAfterSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DistriButorsActivityTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void applicationIsRecordedAndShowsSuccessScreen() {
        String tel = "13900007002";
        // The screen that login starts for this user supplies the form's intent.
        Intent form = next(logIn(tel, "abc123"));
        // Copies the token held in Constant into preferences, with an expiry an hour from now in
        // seconds, so the form treats the login as current.
        SPUtils.setString(RuntimeEnvironment.getApplication(), "userToken", Constant.userToken);
        SPUtils.setLong(RuntimeEnvironment.getApplication(), "time", System.currentTimeMillis() / 1000 + 3600);
        DistriButorsActivity activity = Robolectric.buildActivity(DistriButorsActivity.class, form).setup().get();
        TextView name = activity.findViewById(R.id.edname);
        TextView phone = activity.findViewById(R.id.etPhone);
        phone.setText(tel);
        click(activity.findViewById(R.id.tv_ok));
        // The phone is filled but the name is empty. The toast is asserted right after the click
        // without waiting, so this check happens on the screen.
        assertEquals("*为必填项目", ShadowToast.getTextOfLatestToast());
        name.setText("周七");
        // A phone of a single space is refused like an empty one, so whitespace alone does not
        // count as filled in.
        phone.setText(" ");
        click(activity.findViewById(R.id.tv_ok));
        assertEquals("*为必填项目", ShadowToast.getTextOfLatestToast());
        // Neither refused tap may have started a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        phone.setText(tel);
        click(activity.findViewById(R.id.tv_ok));
        assertEquals(SuccessFulActivity.class.getName(), next(activity).getComponent().getClassName());
        // startsAfterSplash must now land this token on SuccessFulActivity, which shows that the
        // back end recorded the application.
        assertEquals(SuccessFulActivity.class, startsAfterSplash(Constant.userToken));
    }

    @Test
    public void successAndWarningControlsOpenLogin() {
        // Two screens times two controls gives four runs. Each run builds a fresh activity,
        // because a tap may finish the one it was on.
        for (Class<? extends Activity> screen : new Class[]{SuccessFulActivity.class, WarningActivity.class}) {
            for (int id : new int[]{R.id.back, R.id.tv_black}) {
                Activity activity = Robolectric.buildActivity(screen).setup().get();
                click(activity.findViewById(id));
                assertEquals(LoginActivity.class.getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void expiredLoginClearsPreferencesAndOpensLogin() {
        DistriButorsActivity activity = Robolectric.buildActivity(DistriButorsActivity.class).setup().get();
        SPUtils.setString(activity, "userToken", "expired");
        SPUtils.setString(activity, "other", "x");
        // The expiry is one second before now, so the stored login has already run out when the
        // form is submitted.
        SPUtils.setLong(activity, "time", System.currentTimeMillis() / 1000 - 1);
        ((TextView) activity.findViewById(R.id.edname)).setText("周七");
        ((TextView) activity.findViewById(R.id.etPhone)).setText("13900007002");
        click(activity.findViewById(R.id.tv_ok));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(SPUtils.getString(activity, "userToken", null));
        // The unrelated "other" key is gone as well, so expiry clears every preference, not just
        // the login ones.
        assertNull(SPUtils.getString(activity, "other", null));
        // getLong returns the default -1 only when "time" is no longer stored.
        assertEquals(-1L, SPUtils.getLong(activity, "time", -1L));
        assertFalse(BillActivitiesTest.loading());
    }

    @Test
    public void rejectedApplicationStaysOnTheForm() {
        TestServer.start();
        // The expiry is still an hour away, so the refusal here comes from the back end rejecting
        // the token, not from the local time check.
        SPUtils.setString(RuntimeEnvironment.getApplication(), "userToken", "ended");
        SPUtils.setLong(RuntimeEnvironment.getApplication(), "time", System.currentTimeMillis() / 1000 + 3600);
        DistriButorsActivity activity = Robolectric.buildActivity(DistriButorsActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.edname)).setText("周七");
        ((TextView) activity.findViewById(R.id.etPhone)).setText("13900007002");
        click(activity.findViewById(R.id.tv_ok));
        TestServer.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Settling after the toast gives a late answer time to start a screen, so the two
        // assertions that follow also rule out a delayed start.
        TestServer.settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
