/*
 * Tests the H5 screens built on BaseH5Activity. Each loads its page under SrvUrl.bill_ticket using
 * the id from its intent, answers JavaScript bridge handlers, gives no tokens to pages of another
 * origin, and pays by balance, Alipay or WeChat. open builds a screen with at most one extra, and
 * page checks its loaded URL and title. send plays the page side of the bridge: it calls a handler
 * with a numbered callback id, then parses the onBridgeCallBack script the app evaluates. pay
 * builds the order JSON that a page would send. TestServer is started before each test and settled
 * after it.
 */
package com.lanvedex.fenxiao.web;

import static com.lanvedex.fenxiao.TestServer.drain;
import static com.lanvedex.fenxiao.TestServer.next;
import static com.lanvedex.fenxiao.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.fenxiao.Base.BaseH5Activity;
import com.lanvedex.fenxiao.Base.WebLocationReslut;
import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.activity.LoginActivity;
import com.lanvedex.fenxiao.activity.MyBillActivity;
import com.lanvedex.fenxiao.activity.PayforSuccessActivity;
import com.lanvedex.fenxiao.http.ClientTokenToBeanUtils;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The H5 pages: what they load, what their bridge handlers answer, and the three ways to pay. */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {

    /** Seed user 13900011001 (balance 100.00) with unpaid orders 11001 (45.00), 11002 (388.00), 11003 (35.00). */
    private static final String PAYER = "13900011001";

    /**
     * This is the source of callback ids. JUnit makes a new instance for each test, so ids start
     * again at 1 in every test.
     */
    private int calls;

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void pagesLoadTheirUrlWithTheIdAndSetTheirTitle() throws Exception {
        page(open(TopUp.class, null, null), "chongzhi.html", "余额充值");
        page(open(OrderWXConfirmation.class, "order_id", "1001"), "order_queren.html?order_id=1001", "立即支付");
        page(open(OrderDetails.class, "id", "1003"), "order_detail.html?order_id=1003", "订单详情");
        page(open(ToapplyActivity.class, "order_id", "1005"), "shenqing_tk.html?order_id=1005", "申请退款");
        page(open(WenTiActivity.class, null, null), "wenti.html", "常见问题");
        // These three take their title from the page's message.
        BaseH5Activity ticket = open(TicketActivity.class, "id", "13");
        // The title stays empty until the page's message supplies it.
        page(ticket, "chaotai_piao.html?scenic_id=13", "");
        send(ticket, "testJavascriptCallObjcHandler", "{\"title\":\"古城墙\",\"id\":\"13\"}");
        assertEquals("古城墙", ticket.titleText.getText().toString());
        // Both list screens load the same page and take their title from the message.
        for (Class<? extends BaseH5Activity> list : java.util.Arrays.asList(ProblemActivity.class, TheCableCarActivity.class)) {
            BaseH5Activity page = open(list, null, null);
            page(page, "ticket_list.html", "");
            send(page, "testJavascriptCallObjcHandler", "{\"title\":\"天池索道\",\"id\":\"15\"}");
            assertEquals("天池索道", page.titleText.getText().toString());
        }
    }

    @Test
    public void bridgeHandlersAnswerThePage() throws Exception {
        signIn(PAYER);
        WenTiActivity page = open(WenTiActivity.class, null, null);
        drain(page);

        // When signed in, the book handler answers with both tokens. The test handler answers with
        // the client token alone and also sets the title.
        JSONObject tokens = new JSONObject(send(page, "bookJavascriptCallObjcHandler", "{}"));
        assertEquals(SPUtils.getString(page, "userToken", ""), tokens.getString("userToken"));
        assertEquals(Constant.clientToken, tokens.getString("clientToken"));
        JSONObject client = new JSONObject(send(page, "testJavascriptCallObjcHandler", "{\"title\":\"退票说明\",\"id\":\"3\"}"));
        assertEquals(Constant.clientToken, client.getString("clientToken"));
        assertFalse(client.has("userToken"));
        assertEquals("退票说明", page.titleText.getText().toString());

        // The show handler sends nothing back; it only shows the text as a toast.
        assertNull(send(page, "showJavascriptCallObjcHandler", "已复制到剪贴板"));
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        String device = send(page, "phoneSystemJavascriptCallObjcHandler", "");
        // The device text starts with brand and model and ends with the app version; the checks
        // skip whatever lies between.
        assertTrue(device, device.startsWith("Android设备手机厂商：" + Build.BRAND + " 手机型号：" + Build.MODEL));
        assertTrue(device, device.endsWith("APP版本号：4.0.25"));

        send(page, "callJavascriptCallObjcHandler", "4008001234");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // The guide handler starts MainActivity and passes the coordinates as a WebLocationReslut
        // in the "data" extra.
        send(page, "guideJavascriptCallObjcHandler", "{\"lng\":\"112.55\",\"lat\":\"37.88\"}");
        Intent guide = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getSerializableExtra("data") instanceof WebLocationReslut);

        send(page, "shareContentJavascriptCallObjcHandler", "{\"intro\":\"青山湖一日游\",\"shareTitle\":\"青山湖\"}");
        // The share handler keeps intro as description and shareTitle as shareTitle, for later use
        // by the screen.
        assertEquals("青山湖一日游", page.description);
        assertEquals("青山湖", page.shareTitle);
    }

    @Test
    public void withoutLoginOrOnAForeignPageNoUserTokenGoesOut() throws Exception {
        // With no sign-in, the client token is fetched explicitly so that the book handler has one
        // to send.
        Constant.userToken = null;
        OrderWXConfirmation page = open(OrderWXConfirmation.class, "order_id", "1001");
        new ClientTokenToBeanUtils(page).getClientToken();
        TestServer.waitFor(() -> Constant.clientToken != null);
        drain(page);

        JSONObject answer = new JSONObject(send(page, "bookJavascriptCallObjcHandler", "{}"));
        assertEquals(Constant.clientToken, answer.getString("clientToken"));
        assertFalse(answer.has("userToken"));
        // Without a user token, book answers with the client token only, then sends the user to
        // login and finishes the page.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        OrderDetails other = open(OrderDetails.class, "id", "1003");
        // Once a page of another origin is loaded, book answers nothing and no login screen opens.
        other.bridgeWebview.loadUrl("https://other.example/page.html");
        assertNull(send(other, "bookJavascriptCallObjcHandler", "{}"));
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void aPageOfAnotherOriginGetsNoTokenAndPaysNothing() throws Exception {
        signIn(PAYER);
        TicketActivity ticket = open(TicketActivity.class, "id", "13");
        ticket.bridgeWebview.loadUrl("https://other.example/page.html");
        assertNull(send(ticket, "bookJavascriptCallObjcHandler", "{}"));
        for (BaseH5Activity other : new BaseH5Activity[]{open(ToapplyActivity.class, "order_id", "11001"), open(WenTiActivity.class, null, null)}) {
            other.bridgeWebview.loadUrl("https://other.example/page.html");
            assertNull(send(other, "bookJavascriptCallObjcHandler", "{}"));
            assertNull(send(other, "testJavascriptCallObjcHandler", "{}"));
        }
        OrderWXConfirmation page = open(OrderWXConfirmation.class, "order_id", "11001");
        drain(page);
        page.bridgeWebview.loadUrl("https://other.example/page.html");
        // A pay request from a page of another origin must lead nowhere: after settle(1500) no
        // success screen has been started.
        send(page, "payJavascriptCallObjcHandler", pay("11001", "FXO11001", "45.00", "古城墙门票", "yuepay"));
        TestServer.settle(1500);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aClientTokenDueForRefreshStillGoesOut() throws Exception {
        signIn(PAYER);
        TicketActivity page = open(TicketActivity.class, "id", "13");
        for (String handler : new String[]{"bookJavascriptCallObjcHandler", "testJavascriptCallObjcHandler"}) {
            String held = Constant.clientToken;
            // Pushing clientTokenTime back makes the held token due for refresh. Each handler must
            // still answer with that same token right away.
            Constant.clientTokenTime -= 3100;
            assertEquals(held, new JSONObject(send(page, handler, "{}")).getString("clientToken"));
        }
    }

    @Test
    public void comingBackToTheTicketPageKeepsItsPlace() {
        ActivityController<TicketActivity> ticket = Robolectric.buildActivity(TicketActivity.class,
                new Intent().putExtra("id", "13")).setup();
        ShadowWebView web = shadowOf(ticket.get().bridgeWebview);
        for (String page : new String[]{"chaotai_piao.html?scenic_id=13", "piao_xq.html?id=5", "order_tx.html?id=5"}) {
            // Three pages are pushed into the web view's history. Going through pause, stop,
            // restart and resume must keep the last one showing rather than reloading the start
            // page.
            web.pushEntryToHistory(SrvUrl.bill_ticket + page);
        }
        ticket.pause().stop().restart().start().resume();
        assertEquals(SrvUrl.bill_ticket + "order_tx.html?id=5", ticket.get().bridgeWebview.getUrl());
    }

    @Test
    public void balancePayTakesThePriceFromTheBalance() throws Exception {
        signIn(PAYER);
        OrderWXConfirmation page = open(OrderWXConfirmation.class, "order_id", "11001");
        drain(page);
        // With a balance of 100.00, paying 45.00 should leave 100.00 − 45.00 = 55.00, which the
        // bill screen shows below.
        String order = pay("11001", "FXO11001", "45.00", "古城墙门票", "yuepay");
        send(page, "payJavascriptCallObjcHandler", order);
        assertEquals(PayforSuccessActivity.class.getName(), next(page).getComponent().getClassName());
        // Balance pay stores the paid order in Constant.orderId, where the success screen reads
        // it.
        assertEquals("11001", Constant.orderId);

        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        TextView balance = bill.findViewById(R.id.tv_amount);
        TestServer.waitFor(() -> "55.00".equals(balance.getText().toString()));
        // Sending the same order again from a new page must get the server's refusal, because it
        // is already paid.
        send(open(OrderWXConfirmation.class, "order_id", "11001"), "payJavascriptCallObjcHandler", order);
        TestServer.waitFor(() -> "订单不存在或已支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void balancePayWithTooLittleBalanceShowsTheServersMessage() throws Exception {
        signIn(PAYER);
        TicketActivity page = open(TicketActivity.class, "id", "14");
        drain(page);
        // 388.00 is more than the 100.00 balance, so the server's refusal is shown as a toast and
        // no screen opens.
        send(page, "payJavascriptCallObjcHandler", pay("11002", "FXO11002", "388.00", "龙泉谷山居酒店", "yuepay"));
        TestServer.waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void alipayWithoutTheAlipayAppFailsWithTheDialog() throws Exception {
        // Robolectric's clock starts at 0 s and this test never moves it: the SDK's guard against a second
        // pay() within 3 s answers resultStatus 5000 at once. Past 3 s the SDK's RSA step loops forever here
        // (the JVM's RSA cipher reports block size 0).
        signIn(PAYER);
        // paytype is set beforehand so the test can see the failure path reset it to -1.
        Constant.paytype = Constant.PAY;
        OrderWXConfirmation page = open(OrderWXConfirmation.class, "order_id", "11003");
        send(page, "payJavascriptCallObjcHandler", pay("11003", "FXO11003", "35.00", "云峰寺门票", "alipay"));
        TestServer.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, Constant.paytype);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        // The failure dialog closes through its "know" button.
        View know = failed.findViewById(R.id.know);
        assertEquals("知道了", ((TextView) know).getText().toString());
        know.performClick();
        assertFalse(failed.isShowing());
    }

    @Test
    public void weChatPayWithoutTheWeChatAppIsRefused() throws Exception {
        // No sign-in is needed: the WeChat path refuses before any request, so the toast is read
        // at once without waiting.
        OrderWXConfirmation page = open(OrderWXConfirmation.class, "order_id", "11003");
        send(page, "payJavascriptCallObjcHandler", pay("11003", "FXO11003", "35.00", "云峰寺门票", "wx"));
        assertEquals("微信注册失败！请使用其他付款方式！", ShadowToast.getTextOfLatestToast());
    }

    private static <T extends BaseH5Activity> T open(Class<T> page, String extra, String value) {
        Intent intent = new Intent();
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static void page(BaseH5Activity page, String path, String title) {
        // A page counts as opened when the last URL it loaded, the visible title bar and the title
        // text all match.
        assertEquals(SrvUrl.bill_ticket + path, shadowOf(page.bridgeWebview).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.title.getVisibility());
        assertEquals(title, page.titleText.getText().toString());
    }

    /** Plays the page: calls a bridge handler and returns the answer sent back to this call, or null. */
    private String send(BaseH5Activity page, String handler, String data) throws JSONException {
        // The id is incremented before use, so the first call in a test sends "1". The id matters
        // because a handler that answers nothing leaves the previous script as the last one
        // evaluated.
        String id = String.valueOf(++calls);
        page.bridgeWebview.callHandler(handler, data, id);
        // Idling the main looper runs the handler and lets it post its answer back to the web
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(page.bridgeWebview).getLastEvaluatedJavascript();
        String prefix = "onBridgeCallBack(";
        // Any other last script, or none at all, means this call was not answered.
        if (script == null || !script.startsWith(prefix)) {
            return null;
        }
        // The text between the parentheses is wrapped in brackets and parsed as a JSON array. For
        // example, onBridgeCallBack("3","ok") becomes ["3","ok"], and "ok" is returned only when
        // "3" is this call's id.
        JSONArray args = new JSONArray("[" + script.substring(prefix.length(), script.length() - 1) + "]");
        return id.equals(args.getString(0)) ? args.getString(1) : null;
    }

    /**
     * Builds the pay message from five fields: order id, order code, amount, goods name and pay
     * type.
     */
    private static String pay(String id, String code, String money, String goods, String type) throws JSONException {
        return new JSONObject().put("order_id", id).put("order_code", code).put("money", money)
                .put("goods_name", goods).put("pay_type", type).toString();
    }
}
