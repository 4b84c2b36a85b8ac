/*
 * Drives the onboarding screens under Robolectric: the splash agreement dialog, the welcome
 * screen's permission request and delayed hand-off, and the first screen's agreement box. Shared
 * static helpers click through views, read the next started activity, check WebActivity intents
 * and link spans, and poll with a deadline. HelpersTest reuses assertLinks, await and the two page
 * URLs. Every test starts from Host.reset.
 */
package com.brivemex.recorder.screenrecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivemex.recorder.screenrecord.ui.activity.FirstActivity;
import com.brivemex.recorder.screenrecord.ui.activity.MainActivity;
import com.brivemex.recorder.screenrecord.ui.activity.SplashActivity;
import com.brivemex.recorder.screenrecord.ui.activity.WebActivity;
import com.brivemex.recorder.screenrecord.ui.activity.WelcomeActivity;
import com.just.library.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The agreement dialog's links and decline, the welcome countdown, the first-start agreement box (ids from
 * com.just.library.R, as these screens use).
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * The pages that the first screen's links and HelpersTest's privacy dialog must open.
     */
    static final String USER_URL = "https://api.vendor.example/app/article/u/protocolInfo?protocolId=f9da6036f2294ea9824830d0601b4eda";
    static final String PRIVACY_URL = "https://api.vendor.example/app/article/u/protocolInfo?protocolId=c099b1915f2d4a0daaf7781578da0e17";

    @Before
    public void setUp() throws Exception {
        // Without this, a singleton or EventBus subscriber left by an earlier test in the same JVM
        // could change what these screens see.
        Host.reset();
    }

    /** Clicks as a user does; idling lets ButterKnife's debounce take the next click. */
    static void click(View view) {
        // performClick returns true only when a listener handled the click, so a view with no
        // listener fails here.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    static String next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // started activities in order. When nothing was started it returns null and this line
        // throws.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    static void assertOpensWeb(Activity from, String title, String url) {
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("EXTRA_KEY_TITLE"));
        assertEquals(url, web.getStringExtra("EXTRA_KEY_URL"));
    }

    /** Taps the text's links in order: each is on its words and asks WebActivity for its page. */
    static void assertLinks(Activity from, TextView content, String... wordsTitleUrl) {
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Sorting by start offset ties link i to triplet i, whatever order getSpans returns.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        // Arguments come in threes, so six strings mean exactly two links; an extra or missing
        // span fails here.
        assertEquals(wordsTitleUrl.length / 3, links.length);
        for (int i = 0; i < links.length; i++) {
            assertEquals(wordsTitleUrl[3 * i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Each tap must start one activity, which assertOpensWeb takes off the queue before
            // the next tap.
            links[i].onClick(content);
            assertOpensWeb(from, wordsTitleUrl[3 * i + 1], wordsTitleUrl[3 * i + 2]);
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds and idles the main looper each time, so callbacks
        // posted there from background threads run. The final assert fails if the deadline came
        // first.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void agreementLinksOpenServiceAndPrivacyPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The linked words keep their brackets, and the privacy link's title differs from its
        // words.
        assertLinks(splash, agreement.findViewById(R.id.agreement_content), "《服务协议》", "服务协议", AppConfig.serviceUrl,
                "《隐私政策》", "隐私协议", AppConfig.privacyUrl);
        // Reading the pages decides nothing.
        assertTrue(agreement.isShowing());
        assertTrue(AppLpds.getSettings().isFirst());
        assertFalse(splash.isFinishing());
    }

    /** Declining calls System.exit(0): Decline runs in a JVM of its own, which must end there with status 0. */
    @Test
    public void declineEndsTheProcess() throws Exception {
        File log = File.createTempFile("decline", ".log");
        // The child reuses this JVM's java binary and class path and runs Decline through
        // JUnitCore, with its output merged into a temp file that becomes the failure message.
        Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Drobolectric.usePreinstrumentedJars=false", "-XX:TieredStopAtLevel=1", "-cp", System.getProperty("java.class.path"),
                "org.junit.runner.JUnitCore", Decline.class.getName()).redirectErrorStream(true).redirectOutput(log).start();
        // A hung child is killed after five minutes; its exit value is then non-zero, so the
        // assertion below fails instead of waiting forever.
        if (!child.waitFor(5, TimeUnit.MINUTES)) {
            child.destroyForcibly().waitFor();
        }
        String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertEquals(out, 0, child.exitValue());
        // Status 0 alone would also come from a child that never reached the click, so the printed
        // marker proves the decline path ran.
        assertTrue(out, out.contains("declining"));
    }

    /** Only run by declineEndsTheProcess, in another JVM (surefire leaves nested classes out). */
    @RunWith(RobolectricTestRunner.class)
    public static class Decline {
        @Test
        public void decline() {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Printed before the click, so the parent can tell the child got this far.
            System.out.println("declining");
            ShadowDialog.getLatestDialog().findViewById(R.id.agreement_cancel).performClick();
            // Reached only if the click returned. JUnitCore then reports a failure and exits with
            // status 1, which the parent's assertion catches.
            fail("still running after the decline");
        }
    }

    @Test
    public void welcomeOpensNextScreenThreeSecondsAfterMicrophoneAnswer() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        // The system's permission screen is all that opens while the answer is pending.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(welcome).getNextStartedActivity().getAction());
        // Five idle seconds without an answer start nothing, so the countdown waits for the
        // permission result.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // The host's answer; a denied microphone still starts the countdown.
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // 2900 ms then 100 ms brackets the three-second delay: nothing by 2900, the next screen at
        // 3000.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(FirstActivity.class.getName(), next(welcome));
        assertTrue(welcome.isFinishing());

        // After the first launch, with everything granted, the answer comes at once.
        AppLpds.getSettings().setFirst(false);
        // Granting on the shadow application lets the new screen find all three permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), next(later));
    }

    @Test
    public void firstScreenContinuesOnlyWithTheBoxTicked() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ImageView box = first.findViewById(R.id.first_agree);
        // check_select_icon is the ticked look, so the box starts ticked and the first click
        // unticks it.
        assertEquals(R.mipmap.check_select_icon, shadowOf(box.getDrawable()).getCreatedFromResId());

        click(box);
        assertEquals(R.mipmap.check_icon, shadowOf(box.getDrawable()).getCreatedFromResId());
        click(first.findViewById(R.id.first_btn));
        // With the box unticked, the button only shows a toast: nothing starts and the first-start
        // flag stays set.
        assertEquals(first.getString(R.string.please_agree_protocol_privacy), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
        assertTrue(AppLpds.getSettings().isFirst());

        // The two links work while the box is unticked.
        click(first.findViewById(R.id.userProtocol));
        assertOpensWeb(first, "用户协议", USER_URL);
        click(first.findViewById(R.id.privacy));
        assertOpensWeb(first, "隐私政策", PRIVACY_URL);

        // Ticking again lets the button clear the flag, start MainActivity and finish this screen.
        click(box);
        assertEquals(R.mipmap.check_select_icon, shadowOf(box.getDrawable()).getCreatedFromResId());
        click(first.findViewById(R.id.first_btn));
        assertFalse(AppLpds.getSettings().isFirst());
        assertEquals(MainActivity.class.getName(), next(first));
        assertTrue(first.isFinishing());
    }
}
