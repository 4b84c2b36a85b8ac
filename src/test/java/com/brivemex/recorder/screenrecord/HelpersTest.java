/*
 * Exercises the app's standalone helpers the way a caller would, under Robolectric: two dialogs,
 * the install check and store page, a toast, the phone and Base64 checks, and the update HTTP
 * client against a local server. Link and polling checks come from OnboardingTest. assertLinks
 * taps each span and reads the WebActivity intent it starts. await polls while idling the main
 * looper, so callbacks posted there get delivered.
 */
package com.brivemex.recorder.screenrecord;

import static com.brivemex.recorder.screenrecord.OnboardingTest.assertLinks;
import static com.brivemex.recorder.screenrecord.OnboardingTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

import com.brivemex.recorder.screenrecord.dialog.SingletonProgressDialog;
import com.brivemex.recorder.screenrecord.utils.AppInstallUtils;
import com.brivemex.recorder.screenrecord.utils.Base64Utils;
import com.brivemex.recorder.screenrecord.utils.DialogUtils;
import com.brivemex.recorder.screenrecord.utils.OkGoUpdateHttp;
import com.brivemex.recorder.screenrecord.utils.PhoneUtils;
import com.brivemex.recorder.screenrecord.utils.ToastUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The public helpers no screen calls, each used as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Used as the Context for helpers that need one; its shadow queues the activities those
     * helpers start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void privacyDialogLinksCancelAndConfirm() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] confirmed = {false};
        Dialog dialog = DialogUtils.showPrivacyDialog(host, () -> confirmed[0] = true);
        assertTrue(dialog.isShowing());
        // A back press leaves the dialog up, so only the two buttons close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // The text must hold exactly two links, in this order; each triplet is the linked words,
        // the WebActivity title and the URL the tap must send.
        assertLinks(host, dialog.findViewById(R.id.load_content), "用户注册协议", "用户协议", OnboardingTest.USER_URL,
                "隐私政策", "隐私政策", OnboardingTest.PRIVACY_URL);

        // Cancel closes the dialog without running the callback, so confirmed stays false.
        dialog.findViewById(R.id.load_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(confirmed[0]);

        // A fresh dialog is needed because the first one is dismissed; confirm both closes it and
        // runs the callback.
        Dialog again = DialogUtils.showPrivacyDialog(host, () -> confirmed[0] = true);
        again.findViewById(R.id.load_confirm).performClick();
        assertFalse(again.isShowing());
        assertTrue(confirmed[0]);
    }

    @Test
    public void progressDialogKeepsOneAndSparesAFinishingHost() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper returns nothing, so the dialog it built is taken from the shadow's latest
        // dialog and its message is read back through the shadow.
        SingletonProgressDialog.show(host, "加载中", false);
        ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("加载中", shadowOf(first).getMessage().toString());

        // A second show builds a new dialog and closes the first, so at most one is up at a time.
        SingletonProgressDialog.show(host, "导出中", true);
        ProgressDialog second = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        SingletonProgressDialog.dismissCurrent();
        assertFalse(second.isShowing());

        host.finish();
        // With the host finishing, show builds nothing: the latest dialog is still the second one.
        SingletonProgressDialog.show(host, "加载中", false);
        assertSame(second, ShadowDialog.getLatestDialog());
        SingletonProgressDialog.dismissCurrent();
    }

    @Test
    public void installCheckAndStorePage() {
        // The app's own package is known to Robolectric's package manager. An unregistered name
        // reports false until a PackageInfo for it is added through the shadow.
        assertTrue(AppInstallUtils.isAppInstalled(app, app.getPackageName()));
        assertFalse(AppInstallUtils.isAppInstalled(app, "com.tencent.mm"));
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        assertTrue(AppInstallUtils.isAppInstalled(app, "com.tencent.mm"));

        // An empty package name starts nothing.
        AppInstallUtils.openMarket(app, "", "com.huawei.appmarket");
        assertNull(shadowOf(app).getNextStartedActivity());
        AppInstallUtils.openMarket(app, app.getPackageName(), "com.huawei.appmarket");
        // With a package and a store given, one VIEW intent goes out: a market details URI for the
        // package, aimed at the store's package. It is flagged NEW_TASK, as starting an activity
        // from a non-activity context requires.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), market.getData());
        assertEquals("com.huawei.appmarket", market.getPackage());
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // No store on the device: the caller goes on.
        shadowOf(app).checkActivities(true);
        // checkActivities makes startActivity throw when nothing resolves the intent. The test
        // passes only if openMarket, given no store package, lets no exception out and starts
        // nothing.
        AppInstallUtils.openMarket(app, app.getPackageName(), null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void toastShowsTheTextShortly() {
        ToastUtils.showToast(app, "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void phoneNumberIsElevenDigitsFromOne() {
        // Accepted: eleven digits starting with 1. Rejected, in order: null, empty, a country-code
        // prefix, ten digits, twelve digits, a leading 2, a letter in last place, a leading space.
        assertTrue(PhoneUtils.isPhoneNumber("13800138000"));
        for (String bad : new String[]{null, "", "+8613800138000", "1380013800", "138001380001", "23800138000",
                "1380013800a", " 13800138000"}) {
            assertFalse(bad, PhoneUtils.isPhoneNumber(bad));
        }
    }

    @Test
    public void base64DecodesPaddedTextAndRefusesMalformed() {
        // The fixed seed keeps the bytes the same on every run.
        byte[] data = new byte[1000];
        new Random(7).nextBytes(data);
        // The lengths cover each padding case. n mod 3 of 0 gives no '=', 1 gives '==' and 2 gives
        // '='. 998, 999 and 1000 give 2, 0 and 1 again on long, line-wrapped input; 0 must decode
        // to an empty array.
        for (int n : new int[]{0, 1, 2, 3, 998, 999, 1000}) {
            byte[] part = Arrays.copyOf(data, n);
            assertArrayEquals(part, Base64Utils.decode(Base64.getEncoder().encodeToString(part)));
            // Line breaks and spaces are skipped.
            assertArrayEquals(part, Base64Utils.decode(Base64.getMimeEncoder().encodeToString(part) + " \t"));
        }
        // Each is refused for a different reason. 'TWF' is not a multiple of four long, 'TW=u' and
        // 'TWF=TWFu' have padding before the end, and 'T!Fu' has a character outside the alphabet.
        // 'TR==' and 'TWG=' leave non-zero bits after the last whole byte: R ends in 0001, G in
        // 10.
        for (String bad : new String[]{"TWF", "TW=u", "T!Fu", "TR==", "TWF=TWFu", "TWG="}) {
            assertNull(bad, Base64Utils.decode(bad));
        }
    }

    @Test
    public void updateHttpGetsPostsAndDownloads() throws Exception {
        // 300000 random bytes with a fixed seed, so the download produces several progress calls
        // and the saved file can be compared byte for byte.
        byte[] apk = new byte[300000];
        new Random(3).nextBytes(apk);
        // Port 0 lets the system pick a free loopback port; the real one is read back for the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /check echoes the method, raw query and body. A GET shows the params in the query with
        // an empty body; a POST shows them in the body with a null query.
        server.createContext("/check", exchange -> reply(exchange, (exchange.getRequestMethod() + " "
                + exchange.getRequestURI().getRawQuery() + " " + new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/app.apk", exchange -> reply(exchange, apk));
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        OkGoUpdateHttp http = new OkGoUpdateHttp();
        List<String> got = new ArrayList<>();
        File[] file = new File[1];
        // One local class serves as both callback kinds; the String and File onResponse overloads
        // fill the two result holders.
        class Caller implements HttpManager.Callback, HttpManager.FileCallback {
            public void onResponse(String result) {
                got.add(result);
            }

            public void onError(String error) {
                got.add("error " + error);
            }

            public void onProgress(float progress, long total) {
                got.add(progress + "/" + total);
            }

            public void onResponse(File result) {
                file[0] = result;
            }

            public void onBefore() {
                got.add("before");
            }
        }
        Caller caller = new Caller();
        try {
            Map<String, String> params = Collections.singletonMap("version", "1.0.0");
            http.asyncGet(base + "check", params, caller);
            http.asyncPost(base + "check", params, caller);
            // 'missing' matches no context, so HttpServer answers 404 and the client reports a
            // fixed error text through onError.
            http.asyncGet(base + "missing", params, caller);
            await(() -> got.size() == 3);
            // containsAll rather than equality because the three requests run at once and may
            // finish in any order; the GET line ends in a space because its body is empty.
            assertTrue(got.toString(), got.containsAll(Arrays.asList("GET version=1.0.0 ", "POST null version=1.0.0",
                    "error 异常")));

            got.clear();
            File dir = new File(app.getCacheDir(), "update");
            http.download(base + "app.apk", dir.getPath(), "app.apk", caller);
            await(() -> file[0] != null);
            assertEquals(new File(dir, "app.apk"), file[0]);
            assertArrayEquals(apk, Files.readAllBytes(file[0].toPath()));
            // onBefore comes first, then progress reports. More than two entries means at least
            // two progress calls, and the last one is full progress with the total equal to the
            // byte count.
            assertEquals("before", got.get(0));
            assertTrue(got.toString(), got.size() > 2);
            assertEquals("1.0/" + apk.length, got.get(got.size() - 1));
        } finally {
            // Stopping with delay 0 frees the port even when an assertion above fails.
            server.stop(0);
        }
    }

    private static void reply(HttpExchange exchange, byte[] body) throws java.io.IOException {
        // The content length is sent before the body; closing the stream ends the exchange.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
