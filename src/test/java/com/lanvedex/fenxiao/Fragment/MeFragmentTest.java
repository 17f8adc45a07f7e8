/*
 * Logs a user in, switches to the Me tab and waits until the balance is filled and the loading
 * dialog has closed. It then checks the name and waits for the avatar to arrive. Each tappable
 * item is clicked through the click helper, which takes the next intent the activity started, so
 * the intent checked is always the one that tap produced.
 */
package com.lanvedex.fenxiao.Fragment;

import static com.lanvedex.fenxiao.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvedex.fenxiao.Bean.UserInfoResult;
import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.MainActivityTest;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.activity.MyBillActivity;
import com.lanvedex.fenxiao.activity.MyInfoActivity;
import com.lanvedex.fenxiao.activity.WithdrawalActivity;
import com.lanvedex.fenxiao.web.TopUp;
import com.lanvedex.fenxiao.web.WenTiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeFragmentTest {

    /**
     * Set by the test before click is used, because click looks views up in it.
     */
    private MainActivity main;

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    /**
     * Each call takes one intent off the shadow's queue of started activities. It returns null
     * when the tap started nothing.
     */
    private Intent click(int id) {
        TestServer.click(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void meTabShowsTheAccountAndOpensItsScreens() {
        main = MainActivityTest.openAfterLogin("13900009001");
        MainActivityTest.tab(main, R.id.rb_activity_main_me);
        TextView money = main.findViewById(R.id.tv_money);
        // The balance can be filled before loading ends, so the wait also requires the latest
        // dialog to be closed.
        TestServer.waitFor(() -> money.length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("￥1234.56", money.getText().toString());
        assertEquals("孙九", text(main, R.id.tv_name));
        ImageView face = main.findViewById(R.id.iv_me_face);
        // The avatar counts as loaded only once its drawable has become a bitmap.
        TestServer.waitFor(() -> face.getDrawable() instanceof BitmapDrawable);

        // Both contact rows open the dialer through ACTION_DIAL with a tel: URI rather than
        // calling directly.
        Intent dial = click(R.id.RR_relat1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertEquals("tel:4008005678", click(R.id.RR_relat2).getDataString());

        Intent info = click(R.id.setting);
        assertEquals(MyInfoActivity.class.getName(), info.getComponent().getClassName());
        // The info screen receives the whole serialized user record, checked here by the phone
        // that logged in.
        assertEquals("13900009001", ((UserInfoResult) info.getSerializableExtra("info")).data.phone);
        Intent withdrawal = click(R.id.tv_withdrawal);
        assertEquals(WithdrawalActivity.class.getName(), withdrawal.getComponent().getClassName());
        // The withdrawal screen gets the balance without its currency sign: "￥1234.56" is shown,
        // "1234.56" is passed.
        assertEquals("1234.56", withdrawal.getStringExtra("Money"));
        assertEquals(TopUp.class.getName(), click(R.id.bt_balance).getComponent().getClassName());
        assertEquals(MyBillActivity.class.getName(), click(R.id.my_code).getComponent().getClassName());
        assertEquals(WenTiActivity.class.getName(), click(R.id.tv_wenti).getComponent().getClassName());
    }
}
