/*
 * Runs the sign-in, membership and settings screens under Robolectric against a local AppServer
 * that each test starts and points the app at. The tests check both what the screens show and what
 * AppLpds stores. Network answers arrive on OkHttp threads, so the tests poll through await, which
 * also drains the main looper. Some steps call the server directly to create orders, mark them
 * paid or sign in from another device. WeChat's payment result is imitated by handing a PayResp to
 * WXPayEntryActivity, which makes VipActivity reload the member info and close.
 */
package com.brivemex.recorder.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivemex.recorder.screenrecord.bean.UserBean;
import com.brivemex.recorder.screenrecord.ui.activity.LoginActivity;
import com.brivemex.recorder.screenrecord.ui.activity.SettingActivity;
import com.brivemex.recorder.screenrecord.ui.activity.VipActivity;
import com.brivemex.recorder.screenrecord.ui.activity.WebActivity;
import com.brivemex.recorder.screenrecord.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * Sign in, membership purchase and the settings' account actions, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A number that LoginActivity accepts; on a fresh server its first sign-in gets uid 10001.
     */
    private static final String PHONE = "13800138000";
    /**
     * Replaced inside logoutRefusedKeepsTheSession, so tearDown always stops whichever server is
     * current.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        server = new AppServer();
        server.start();
        server.pointApp();
    }

    @After
    public void tearDown() {
        // Stops the server the test ended with; a test that replaced its server has already
        // stopped the earlier one.
        server.stop();
    }

    /** Runs the main looper until done holds (network answers arrive on OkHttp threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives each wait a 10 second budget, so a condition that never holds fails with "timed
        // out" instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep lets OkHttp threads deliver their answers; idling the main looper for 20
            // ms then runs the callbacks they posted and moves Robolectric's clock on by that
            // much.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper, such as a toast or a dialog,
        // before the caller checks for it.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the button of the latest dialog that shows the text. */
    private static void clickDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given text, ignoring case, so
        // the filter keeps only a view whose whole text is equal. get() fails the test when none
        // is found.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.stream().filter(v -> text.equals(((TextView) v).getText().toString())).findFirst().get().performClick();
        ShadowLooper.idleMainLooper();
    }

    private static LoginActivity signIn(String phone) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        // Only the submit click is idled here. A number refused locally shows its toast at once,
        // but the server's answer comes later, so callers await isFinishing.
        click(login, R.id.login_submit);
        return login;
    }

    private static String nextActivity(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // activity that was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void payAnswer() {
        // create() alone runs onCreate, which is enough for onResp. A new PayResp reports the
        // WeChat pay type, so onResp posts the refresh event and finishes the entry activity.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        entry.onResp(new PayResp());
        assertTrue(entry.isFinishing());
    }

    private static void storeVipUser() {
        // Stores a user whose only set field is vip, as if a member had been saved earlier,
        // without signing in.
        AppLpds.getSettings().setUser(new Gson().fromJson("{\"vip\":true}", UserBean.class));
    }

    @Test
    public void signInStoresAnswerAndSettingsShowAccountActions() throws Exception {
        // A ten-digit number is refused on the device with a toast, and the screen stays open.
        LoginActivity bad = signIn("1380013800");
        assertEquals(bad.getString(R.string.login_phone_error), ShadowToast.getTextOfLatestToast());
        assertFalse(bad.isFinishing());

        LoginActivity login = signIn(PHONE);
        await(login::isFinishing);
        // The server's answer fills the token and the uid and sets the logged-in state.
        assertFalse(AppLpds.getInstance().getToken().isEmpty());
        assertEquals("10001", AppLpds.getInstance().getUid());
        assertTrue(AppLpds.getInstance().isLogin());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings screen's views come from com.just.library's R class; the version and both
        // account actions are shown only when signed in.
        assertEquals("v1.0.0", ((TextView) setting.findViewById(com.just.library.R.id.tv_version)).getText().toString());
        assertTrue(setting.findViewById(com.just.library.R.id.btn_out_login).isShown());
        assertTrue(setting.findViewById(com.just.library.R.id.tv_cancel).isShown());

        // A pays and the member info makes A a member; after A logs out, B (no order) signs in as
        // no member, and A, signing in again, is one.
        new OkHttpClient().newCall(new Request.Builder().url(AppConfig.screenApi + "app/order/createOrder")
                .addHeader("Authorization", AppLpds.getInstance().getToken())
                .post(new FormBody.Builder().add("mealId", "1").build()).build()).execute().close();
        // The order is created by calling the server directly with the stored token. Marking that
        // first order paid on the server is what later makes the refreshed member info report vip.
        assertTrue(server.markOrderPaid(server.orderIds().get(0)));
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The pay answer makes the open VipActivity fetch the member info again and close; only
        // after that does the stored user become vip.
        payAnswer();
        await(vip::isFinishing);
        assertTrue(AppLpds.getInstance().isVip());
        click(setting, com.just.library.R.id.btn_out_login);
        // Confirms the logout dialog; the settings screen finishes only after the server accepts
        // the logout.
        clickDialog("确定");
        await(setting::isFinishing);
        await(signIn("13699998888")::isFinishing);
        assertEquals("10002", AppLpds.getInstance().getUid());
        assertFalse(AppLpds.getInstance().isVip());
        await(signIn(PHONE)::isFinishing);
        assertTrue(AppLpds.getInstance().isVip());
    }

    @Test
    public void vipLoadsPlansPaysUnpaidAndRefreshesMemberInfo() throws Exception {
        await(signIn(PHONE)::isFinishing);
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = controller.get();
        RecyclerView grid = vip.findViewById(R.id.vip_rv);
        TextView goods = vip.findViewById(R.id.vip_goods);
        // Waits for the adapter to hold three plans and for three children to be laid out, because
        // the children are read directly below.
        await(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3);
        // The first plan starts out selected: the summary shows it, and only its item shows the
        // popular badge.
        assertEquals("月度会员：￥18", goods.getText().toString());
        assertTrue(grid.getChildAt(0).findViewById(R.id.tv_popular).isShown());
        assertEquals("18", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        // Tapping another plan moves the summary and the badge to it; idling 20 ms lets the
        // updates posted by the click run.
        grid.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals("年度会员：￥68", goods.getText().toString());
        assertTrue(grid.getChildAt(1).findViewById(R.id.tv_popular).isShown());
        assertFalse(grid.getChildAt(0).findViewById(R.id.tv_popular).isShown());

        ImageView wechat = vip.findViewById(R.id.iv_select);
        ImageView alipay = vip.findViewById(R.id.iv_select2);
        // The two pay rows behave as a pair of radio buttons: only the tapped row shows the
        // pressed icon.
        click(vip, R.id.ll_alipay);
        assertEquals(R.mipmap.icon_xz_press, shadowOf(alipay.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_xz, shadowOf(wechat.getDrawable()).getCreatedFromResId());
        click(vip, R.id.ll_wechat);
        assertEquals(R.mipmap.icon_xz_press, shadowOf(wechat.getDrawable()).getCreatedFromResId());

        Spanned agreement = (Spanned) ((TextView) vip.findViewById(R.id.tv_xy)).getText();
        // Calls the first clickable span's onClick directly, as a tap on that link would.
        agreement.getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(vip.findViewById(R.id.tv_xy));
        Intent web = shadowOf(vip).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen receives the member agreement page through the EXTRA_KEY_URL extra.
        assertEquals(AppConfig.memberUrl, web.getStringExtra("EXTRA_KEY_URL"));

        // The order is made on the server and handed to the WeChat SDK, which finds no WeChat.
        click(vip, R.id.vip_pay);
        // Both conditions must hold: the server has recorded one order, and the SDK has logged
        // under its own tag that sendReq failed, which shows the request reached it.
        await(() -> server.orderIds().size() == 1 && ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));

        // WeChat's answer: the unpaid order leaves the user stored as a non-member.
        payAnswer();
        await(vip::isFinishing);
        assertFalse(AppLpds.getSettings().getUser().isVip());
        controller.destroy();

        // Marking the order paid on the server does not change the stored user by itself. The new
        // screen still shows the non-member status until a pay answer triggers a refresh.
        assertTrue(server.markOrderPaid(server.orderIds().get(0)));
        controller = Robolectric.buildActivity(VipActivity.class).setup();
        assertEquals("未开通", ((TextView) controller.get().findViewById(R.id.vip_status)).getText().toString());
        payAnswer();
        await(controller.get()::isFinishing);
        assertTrue(AppLpds.getSettings().getUser().isVip());
        controller.destroy();
        // A screen built after the refresh shows the member status and the renewal label on its
        // pay button.
        VipActivity member = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertEquals("最尊贵VIP，永久免费使用", ((TextView) member.findViewById(R.id.vip_status)).getText().toString());
        assertEquals("立即续期", ((TextView) member.findViewById(R.id.vip_pay)).getText().toString());
    }

    @Test
    public void payWithoutUidOpensLoginAndEmptyPlanListFailsTheOrder() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Before any sign-in, the pay button opens LoginActivity instead of making an order.
        click(vip, R.id.vip_pay);
        assertEquals(LoginActivity.class.getName(), nextActivity(vip));

        File empty = File.createTempFile("plans", ".json");
        Files.write(empty.toPath(), "[]".getBytes());
        // The server is given a plans file holding an empty JSON array, so it has no plans to
        // offer.
        server.setPlansFile(empty.getPath());
        await(signIn(PHONE)::isFinishing);
        VipActivity none = Robolectric.buildActivity(VipActivity.class).setup().get();
        click(none, R.id.vip_pay);
        // With no plan to choose, paying ends in a failure toast; the list and the summary stay
        // empty and no order reaches the server.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.vip_rv)).getAdapter().getItemCount());
        assertEquals("", ((TextView) none.findViewById(R.id.vip_goods)).getText().toString());
        assertTrue(server.orderIds().isEmpty());
    }

    @Test
    public void memberInfoOtherDeviceClearsUserOtherAnswersKeepIt() throws Exception {
        // Signed out: the server knows no such user; the stored user stays.
        storeVipUser();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        payAnswer();
        await(vip::isFinishing);
        // The toast carries the server's own message, and this failure leaves the stored user's
        // vip flag as it was.
        assertEquals("no such user", ShadowToast.getTextOfLatestToast());
        assertTrue(AppLpds.getSettings().getUser().isVip());

        // The account signs in on another device: statusCode 2 clears the stored user.
        await(signIn(PHONE)::isFinishing);
        // Signs the same phone in with a different deviceId directly on the server, behind the
        // app's back, so the app now holds the older session.
        new OkHttpClient().newCall(new Request.Builder().url(AppConfig.screenApi + "app/user/login")
                .post(new FormBody.Builder().add("phone", PHONE).add("deviceId", "other-device").build())
                .build()).execute().close();
        VipActivity again = Robolectric.buildActivity(VipActivity.class).setup().get();
        payAnswer();
        await(again::isFinishing);
        assertEquals("您的账号在其他设备上登录，请确定是否是您本人操作", ShadowToast.getTextOfLatestToast());
        assertFalse(AppLpds.getSettings().getUser().isVip());
    }

    @Test
    public void settingLinksLogoutAndDeleteAccount() throws Exception {
        await(signIn(PHONE)::isFinishing);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each legal link opens WebActivity with its page address in EXTRA_KEY_URL.
        click(setting, com.just.library.R.id.tv_service);
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConfig.serviceUrl, web.getStringExtra("EXTRA_KEY_URL"));
        click(setting, com.just.library.R.id.tv_policy);
        assertEquals(AppConfig.privacyUrl, shadowOf(setting).getNextStartedActivity().getStringExtra("EXTRA_KEY_URL"));

        click(setting, com.just.library.R.id.btn_out_login);
        clickDialog("确定");
        await(setting::isFinishing);
        // A successful logout clears the logged-in state and leaves the stored login info empty.
        assertFalse(AppLpds.getInstance().isLogin());
        assertEquals("", AppLpds.getInstance().getLoginInfo());

        await(signIn(PHONE)::isFinishing);
        String uid = AppLpds.getInstance().getUid();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Deleting the account goes through the same confirm dialog and ends in the same
        // signed-out state.
        click(again, com.just.library.R.id.tv_cancel);
        clickDialog("确定");
        await(again::isFinishing);
        assertFalse(AppLpds.getInstance().isLogin());
        assertEquals("", AppLpds.getInstance().getLoginInfo());
        // The account is gone: signing in again makes a new one.
        await(signIn(PHONE)::isFinishing);
        assertNotEquals(uid, AppLpds.getInstance().getUid());
    }

    @Test
    public void logoutRefusedKeepsTheSession() throws Exception {
        await(signIn(PHONE)::isFinishing);
        String token = AppLpds.getInstance().getToken();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The server restarted and forgot the session: it refuses the logout.
        server.stop();
        // A newly started server has none of the earlier sessions, so the app's old token is
        // refused on logout.
        server = new AppServer();
        server.start();
        server.pointApp();
        click(setting, com.just.library.R.id.btn_out_login);
        clickDialog("确定");
        // The refusal arrives within milliseconds; for a second nothing may change.
        idleForASecond();
        // A refused logout must leave the screen open and the token and the login info unchanged.
        assertFalse(setting.isFinishing());
        assertEquals(token, AppLpds.getInstance().getToken());
        assertFalse(AppLpds.getInstance().getLoginInfo().isEmpty());

        // A gateway answers with an error page, not JSON: the same.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The gateway is a JDK HttpServer on a free port that answers every path with status 502
        // and an HTML page.
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        // Pointing AppConfig.screenApi at the gateway sends the next logout request there.
        AppConfig.screenApi = "http://127.0.0.1:" + gateway.getAddress().getPort() + "/";
        click(setting, com.just.library.R.id.btn_out_login);
        clickDialog("确定");
        idleForASecond();
        // Stops the gateway at once (0 seconds delay), after the refused logout has had its
        // second.
        gateway.stop(0);
        assertFalse(setting.isFinishing());
        assertEquals(token, AppLpds.getInstance().getToken());
    }

    private static void idleForASecond() throws InterruptedException {
        // Fifty rounds of a 20 ms sleep plus 20 ms of looper time give about one second of both
        // real and simulated time.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
