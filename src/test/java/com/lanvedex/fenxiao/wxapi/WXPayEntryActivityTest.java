/*
 * Drives WXPayEntryActivity under Robolectric by handing its onResp a PayResp built in answer,
 * then checks the toast, the next started activity, any dialog and whether the activity finishes.
 * The static Constant.paytype and Constant.money are set before each answer call because they
 * decide where a successful payment leads and what amount is shown. One failure case is expected
 * to reset paytype to -1. The last test sends the WeChat SDK's refresh broadcast to the app and
 * counts the SDK's own log lines to see that the app registers in response.
 */
package com.lanvedex.fenxiao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.activity.ChongZhiActivity;
import com.lanvedex.fenxiao.activity.PayforSuccessActivity;
import com.lanvedex.fenxiao.http.Constant;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void paidTopUpShowsTheAmountAndPaidOrderTheSuccessScreen() {
        Constant.paytype = Constant.PAY;
        Constant.money = "200.00";
        // A zero errCode is the success case; with paytype PAY it must open ChongZhiActivity and
        // finish the entry activity.
        WXPayEntryActivity entry = answer(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(ChongZhiActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(entry.isFinishing());
        // Robolectric only records started intents, so the test launches the top-up screen itself
        // from the captured intent.
        ChongZhiActivity topUp = Robolectric.buildActivity(ChongZhiActivity.class, next).setup().get();
        assertEquals("￥200.00元", TestServer.text(topUp, R.id.tv_money));
        topUp.findViewById(R.id.tv_black).performClick();
        assertTrue(topUp.isFinishing());

        // Same success answer, but PAY_DETAILS must lead to PayforSuccessActivity instead.
        Constant.paytype = Constant.PAY_DETAILS;
        entry = answer(0);
        assertEquals(PayforSuccessActivity.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledOrFailedPaymentShowsThePayFailedDialog() {
        Constant.paytype = Constant.PAY_DETAILS;
        // -2 is the SDK's user-cancel code; the dialog's know button must both close the dialog
        // and finish the activity.
        WXPayEntryActivity entry = answer(-2);
        assertEquals("用户已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, Constant.paytype);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        failed.findViewById(R.id.know).performClick();
        assertFalse(failed.isShowing());
        assertTrue(entry.isFinishing());

        // -1 takes the same failure path, and the toast ends with the code itself.
        answer(-1);
        assertEquals("支付失败，请联系客服-1", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void appRegisterRegistersWithWeChatOnItsBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        int before = registrations();
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage(app.getPackageName()));
        // Broadcast receivers run on the main looper, so it is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // With no WeChat app here the SDK refuses, and says so in its log.
        assertEquals(before + 1, registrations());
    }

    /** The WeChat SDK's answer to a payment, as it hands it to onResp. */
    private static WXPayEntryActivity answer(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }

    /**
     * Counts every line under the SDK's tag that starts with "register app", whether or not
     * registration succeeded.
     */
    private static int registrations() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            n += item.msg.startsWith("register app") ? 1 : 0;
        }
        return n;
    }
}
