/*
 * Drives three secondary screens under Robolectric: a web page screen launched with a title and
 * URL, the feedback form, and the customer service contacts. The web and feedback checks are
 * self-contained. The customer service check signs in through LoginActivity against a local
 * AppServer first, so the contacts it asserts later are the ones that sign-in stored. Host.reset()
 * runs before each test, so the signed-out start of the customer service check does not depend on
 * test order.
 */
package com.brivemex.recorder.screenrecord;

import static com.brivemex.recorder.screenrecord.OnboardingTest.await;
import static com.brivemex.recorder.screenrecord.OnboardingTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivemex.recorder.screenrecord.ui.activity.CustomerServiceActivity;
import com.brivemex.recorder.screenrecord.ui.activity.FeedbackActivity;
import com.brivemex.recorder.screenrecord.ui.activity.LoginActivity;
import com.brivemex.recorder.screenrecord.ui.activity.WebActivity;
import com.just.library.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * The web page screen, feedback, customer service (ids from com.just.library.R, as these screens use).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test so each one starts signed out and with no state left by an earlier
     * test.
     */
    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    /**
     * WebActivity.launch only starts an intent on the application, so the intent is pulled back
     * from the shadow and handed to buildActivity; that way the title and URL extras reach the
     * built activity, and setup() takes it through create, start and resume.
     */
    private WebActivity openWeb() {
        WebActivity.launch(app, "服务协议", AppConfig.serviceUrl);
        return Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void webShowsTitleAndPageAndCloses() {
        WebActivity web = openWeb();
        assertEquals("服务协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The assertion depends on this layout: the container's first child is a frame whose first
        // child is the WebView.
        ViewGroup frame = (ViewGroup) ((ViewGroup) web.findViewById(R.id.ll_web_container)).getChildAt(0);
        WebView page = (WebView) frame.getChildAt(0);
        // The shadow WebView records the URL instead of fetching it, so this checks the request,
        // not a page load.
        assertEquals(AppConfig.serviceUrl, shadowOf(page).getLastLoadedUrl());

        // A full press, down then up, is dispatched as the device sends it; the screen must finish
        // on it.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());

        // A second instance is built because the first is already finishing; this one is closed by
        // the on-screen back button instead.
        WebActivity again = openWeb();
        click(again.findViewById(R.id.vip_back));
        assertTrue(again.isFinishing());
    }

    @Test
    public void feedbackPromptsForBlankTextAndThanksOtherwise() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.feedbackEditText);
        // Whitespace-only text must count as blank, so trimming matters here.
        text.setText("   ");
        click(feedback.findViewById(R.id.submitBtn));
        assertEquals("请输入反馈问题", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper a second proves the blank case schedules no delayed finish
        // either.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(feedback.isFinishing());

        text.setText("录屏没有声音");
        click(feedback.findViewById(R.id.submitBtn));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The thanks path must finish the screen within 500 ms of main-looper time.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void customerServiceShowsSignedInContactsAndActsOnThem() throws Exception {
        // Signed out there is nothing to show.
        CustomerServiceActivity empty = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertEquals("", ((TextView) empty.findViewById(R.id.tv_qq1)).getText().toString());

        // The server is started and pointed to before the login, and its customer service values
        // are set first, so they come back with the sign-in.
        AppServer server = new AppServer();
        server.start();
        server.pointApp();
        server.setCustomerService("800800", "900900", "help@brivemex.example");
        // The finally block stops the server even if the login times out or an assertion fails, so
        // no server outlives the test.
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.login_phone)).setText("13800138000");
            click(login.findViewById(R.id.login_submit));
            // await returns once the login screen finishes, which is taken as the sign-in being
            // complete and stored.
            await(login::isFinishing);
        } finally {
            server.stop();
        }

        // A fresh activity is built so the contacts are read at setup from the stored sign-in.
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertEquals("800800", ((TextView) service.findViewById(R.id.tv_qq1)).getText().toString());
        assertEquals("900900", ((TextView) service.findViewById(R.id.tv_qq2)).getText().toString());
        assertEquals("help@brivemex.example", ((TextView) service.findViewById(R.id.tv_ems)).getText().toString());

        // The second contact button opens a chat view intent whose uin is the second number,
        // 900900.
        click(service.findViewById(R.id.btn_qq2));
        Intent chat = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=900900"), chat.getData());
        // No QQ on the device: the toast.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes a start with no resolving activity throw
        // ActivityNotFoundException, which is what drives the toast asserted next.
        click(service.findViewById(R.id.btn_qq1));
        assertEquals("您还没有安装QQ，请先安装软件", ShadowToast.getTextOfLatestToast());

        // The copy button must put the email, not a contact number, on the system clipboard and
        // confirm with a toast.
        click(service.findViewById(R.id.btn_copy_ems));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("help@brivemex.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制完成", ShadowToast.getTextOfLatestToast());

        click(service.findViewById(R.id.btn_close));
        assertTrue(service.isFinishing());
    }
}
