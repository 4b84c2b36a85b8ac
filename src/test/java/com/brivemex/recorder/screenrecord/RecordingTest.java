/*
 * Drives MainActivity, its HomeFragment and the bound RecordService through recording,
 * screenshots, the floating ball and the camera window, using Robolectric shadows in place of
 * device parts. A shadowed MediaRecorder records the last recorder configured and can be told to
 * fail prepare or start. A shadowed native ImageReader exposes the capture surface, so a test can
 * draw frames on it. RxJava's computation and io schedulers are replaced by one TestScheduler, so
 * countdown and timer ticks happen only when seconds or triggerActions move it. EventBus messages
 * posted during a test are collected in events. Screen-capture grants are built by captureGranted,
 * whose projection stop sets projectionStopped.
 */
package com.brivemex.recorder.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.hardware.display.DisplayManager;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivemex.recorder.screenrecord.constants.ResultCodes;
import com.brivemex.recorder.screenrecord.service.RecordService;
import com.brivemex.recorder.screenrecord.ui.activity.MainActivity;
import com.brivemex.recorder.screenrecord.ui.fragment.HomeFragment;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.brivemex.recorder.screenrecord.utils.event.EventMessage;
import com.brivemex.recorder.screenrecord.widget.CameraView;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.yhao.floatwindow.FloatWindow;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/**
 * The home page's settings, recording with the countdown, the floating ball and its
 * menu, the camera window and the screenshot result, through MainActivity and RecordService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingTest.Recorder.class)
public class RecordingTest {

    /** The device's recorder as ShadowMediaRecorder keeps it, plus the orientation hint's parameter. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        /**
         * The recorder on which setVideoSource was called most recently, which is the one the
         * service has just configured; setUp clears it between tests.
         */
        static Recorder last;
        /**
         * Each recorder instance starts empty, so the value read after one start holds only that
         * recording's parameters.
         */
        String parameters = "";

        @Override
        @Implementation
        protected void setVideoSource(int source) {
            // The superclass call comes first so the shadow's recorded state stays as
            // ShadowMediaRecorder keeps it; only then is this recorder published as last.
            super.setVideoSource(source);
            last = this;
        }

        @Implementation
        protected void setParameter(String nameValuePair) {
            // The pair is appended without calling the superclass, so a recorder that receives
            // several parameters would hold them joined together.
            parameters += nameValuePair;
        }

        /**
         * Set by a test: the device can't write the output file (prepare), or refuses to record
         * (start).
         */
        static IOException prepareFailure;
        /**
         * Static, so every recorder created during a test sees it; setUp resets both flags.
         */
        static boolean startRefused;

        @Override
        @Implementation
        protected void prepare() {
            if (prepareFailure != null) {
                // The stored checked exception is thrown through raise, so prepare() can fail with
                // an IOException even though this override declares no checked exceptions.
                Recorder.<RuntimeException>raise(prepareFailure);
            }
            // With no failure set, the superclass call moves the shadow into its prepared state,
            // as usual.
            super.prepare();
        }

        @Override
        @Implementation
        protected void start() {
            if (startRefused) {
                // The exception is thrown before the superclass call, so the shadow never enters
                // the recording state.
                throw new IllegalStateException("start failed");
            }
            super.start();
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> void raise(Throwable failure) throws T {
            // The unchecked cast lets the caller pick RuntimeException for T, so the compiler asks
            // for no throws clause while the original Throwable is thrown unchanged.
            throw (T) failure;
        }
    }

    /** The real (native) ImageReader, whose surface the test draws the screen's frames on. */
    @Implements(value = ImageReader.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class FrameSource extends ShadowNativeImageReader {
        /**
         * The surface most recently handed out by any reader. The screenshot test draws on it to
         * stand in for the screen's frames.
         */
        static Surface surface;

        @Override
        @Implementation
        protected Surface getSurface() {
            // The native implementation creates the real surface; it is stored before being
            // returned so the test can reach the same object the code under test uses.
            surface = super.getSurface();
            return surface;
        }
    }

    /**
     * One scheduler stands in for both computation and io work, so advancing it releases every
     * pending timer and background task at once.
     */
    private final TestScheduler clock = new TestScheduler();
    private final List<EventMessage<?>> events = new ArrayList<>();
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;
    private RecordService service;
    /**
     * Set by the stop() of the projection stub that captureGranted builds, and never cleared in
     * setUp, because each test creates a new instance.
     */
    private boolean projectionStopped;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        // These handlers must be installed before any activity or service creates timers;
        // otherwise those timers would run on real threads.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        // Registering before anything opens means events posted during setup are also collected.
        EventBus.getDefault().register(this);
        app = RuntimeEnvironment.getApplication();
        // Static shadow state outlives a test, so it is cleared here before each one.
        Recorder.last = null;
        Recorder.prepareFailure = null;
        Recorder.startRefused = false;
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the TestScheduler does not leak into other test
        // classes.
        RxJavaPlugins.reset();
        // The ball manager is a static field on AppLpds, so it is hidden and dropped here to keep
        // the next test from seeing a ball from this one.
        if (AppLpds.floatBallManager != null) {
            AppLpds.floatBallManager.hide();
            AppLpds.floatBallManager = null;
        }
        FloatWindow.destroy();
    }

    @Subscribe
    public void onEvent(EventMessage<?> message) {
        // Keeps every message posted during the test, in order. posted() searches this list.
        events.add(message);
    }

    @Test
    public void settingsAreStoredAndShownAgain() {
        // Overlay permission is granted so that the suspension setting can actually show the
        // floating ball.
        ShadowSettings.setCanDrawOverlays(true);
        open();
        assertEquals(app.getString(R.string.horizontal), text(R.id.home_direction_tv));
        tab(R.id.home_definition, 2);
        tab(R.id.home_voice, 1);
        tab(R.id.home_suspension, 1);
        // The direction control toggles on each click; starting from 0, one click makes it 1 and a
        // second makes it 0 again.
        main.findViewById(R.id.home_direction).performClick();

        assertEquals(2, AppLpds.getSettings().getDefinition());
        assertEquals(1, AppLpds.getSettings().getVoice());
        assertEquals(1, AppLpds.getSettings().getSuspension());
        assertEquals(1, AppLpds.getSettings().getDirection());
        assertTrue(AppLpds.floatBallManager.isShowing());
        assertDirection(R.mipmap.index_screen_v_icon, R.string.vertical);

        // The activity is destroyed and a new one built, so the later checks show the values were
        // stored in settings and not only held in views.
        controller.pause().stop().destroy();
        open();
        assertEquals(2, segments(R.id.home_definition).getCurrentTab());
        assertEquals(1, segments(R.id.home_voice).getCurrentTab());
        assertEquals(1, segments(R.id.home_suspension).getCurrentTab());
        assertTrue(AppLpds.floatBallManager.isShowing());
        assertDirection(R.mipmap.index_screen_v_icon, R.string.vertical);

        main.findViewById(R.id.home_direction).performClick();
        tab(R.id.home_suspension, 0);
        assertEquals(0, AppLpds.getSettings().getDirection());
        assertDirection(R.mipmap.index_screen_h_icon, R.string.horizontal);
        // Setting suspension back to 0 hides the ball that is still showing.
        assertFalse(AppLpds.floatBallManager.isShowing());
    }

    @Test
    public void recordButtonCountsDownRecordsAndStops() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        AppLpds.getSettings().setDefinition(1);
        AppLpds.getSettings().setVoice(1);
        open();

        main.findViewById(R.id.home_record).performClick();
        // startCapture answers the capture request and runs the countdown, so recording has begun
        // once it returns.
        startCapture();

        assertTrue(service.isRecording());
        // Definition 1 gives 4 * 1024 * 1024 bits per second.
        assertEquals(4 * 1024 * 1024, Recorder.last.getVideoEncodingBitRate());
        assertEquals(MediaRecorder.AudioSource.MIC, Recorder.last.getAudioSource());
        String name = new File(Recorder.last.getOutputPath()).getName();
        // The output path is the video folder string with the file name appended directly, so that
        // folder string must end with a separator.
        assertEquals(FileUtils.getVideoDir() + name, Recorder.last.getOutputPath());
        // The name starts with "1x" here, where voice is 1; with voice 0 in
        // soundTakesMicrophoneAndOtherDirectionSwapsSize it starts with "0x". Digits and ".mp4"
        // follow.
        assertTrue(name, name.matches("1x\\d+\\.mp4"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, Recorder.last.getState());

        // Each step moves the Rx clock and the looper on by one second, and the elapsed time label
        // follows them.
        seconds(1);
        assertEquals("00:00:01", text(R.id.home_recordtime));
        seconds(1);
        assertEquals("00:00:02", text(R.id.home_recordtime));

        main.findViewById(R.id.home_record).performClick();
        assertFalse(service.isRecording());
        // Stopping also stops the projection that the capture grant supplied.
        assertTrue(projectionStopped);
        assertEquals("00:00:00", text(R.id.home_recordtime));
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(posted(ResultCodes.VIDEO_SAVED));
        seconds(2);
        // Two more seconds leave the label at zero, which shows the timer ended with the
        // recording.
        assertEquals("00:00:00", text(R.id.home_recordtime));
    }

    @Test
    public void floatingBallMenuStartsAndStopsByState() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        AppLpds.getSettings().setSuspension(1);
        open();
        assertTrue(AppLpds.floatBallManager.isShowing());
        assertMenu(R.mipmap.float_start);

        // In the background, settings brings the app forward, and start does so before asking.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Menu item 1, the settings item, starts MainActivity so the app comes forward.
        menu(1).action();
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu(0).action();
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The looper is run a second ahead before the capture request is looked for.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        startCapture();
        assertTrue(service.isRecording());
        // While recording, the first menu item's icon switches to the stop icon, and it switches
        // back after the stop.
        assertMenu(R.mipmap.float_stop);

        menu(0).action();
        assertFalse(service.isRecording());
        assertTrue(posted(ResultCodes.VIDEO_SAVED));
        assertMenu(R.mipmap.float_start);
    }

    @Test
    public void floatingBallWithoutOverlayPermissionAsksForIt() {
        AppLpds.getSettings().setSuspension(1);
        open();
        // Without overlay permission the ball stays hidden, and the app opens the system page for
        // that permission for its own package.
        assertFalse(AppLpds.floatBallManager.isShowing());
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:" + app.getPackageName(), ask.getDataString());
    }

    @Test
    public void cameraItemTogglesCameraWindow() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true);
        open();

        // Menu item 2 toggles the floating window tagged "camera": the first call adds a
        // CameraView to the window manager, and the second removes both.
        menu(2).action();
        assertNotNull(FloatWindow.get("camera"));
        assertTrue(windowViews().stream().anyMatch(v -> v instanceof CameraView));

        menu(2).action();
        assertNull(FloatWindow.get("camera"));
        assertFalse(windowViews().stream().anyMatch(v -> v instanceof CameraView));
    }

    @Test
    public void cameraDeniedForGoodOffersSettingsPage() {
        ShadowSettings.setCanDrawOverlays(true);
        open();

        menu(2).action();
        // The system's answer comes back through the activity, as the host delivers it.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // With camera permission refused, no camera window is created.
        assertNull(FloatWindow.get("camera"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's confirm button opens this app's details page in settings, where the
        // permission can be granted by hand.
        clickText(dialog.getWindow().getDecorView(), app.getString(R.string.confirm));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = FrameSource.class)
    public void screenshotResultSavesOneFrame() throws Exception {
        open();
        // The fragment is handed the capture grant directly under this request code, which starts
        // the screenshot capture and creates the reader whose surface FrameSource holds.
        home.onActivityResult(10086, Activity.RESULT_OK, captureGranted());
        Surface surface = FrameSource.surface;
        // The fifth frame is the one kept; Robolectric's renderer draws through a hardware canvas.
        for (int i = 1; i <= 5; i++) {
            Canvas canvas = surface.lockHardwareCanvas();
            // Only the fifth frame is white, so a white pixel in the saved file shows that the
            // earlier gray frames were skipped.
            canvas.drawColor(i == 5 ? Color.WHITE : Color.GRAY);
            surface.unlockCanvasAndPost(canvas);
            ShadowLooper.idleMainLooper();
        }

        File[] shots = new File(FileUtils.getScreenshotDir()).listFiles();
        // Exactly one PNG is written, however many frames arrive.
        assertEquals(1, shots.length);
        byte[] png = Files.readAllBytes(shots[0].toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(Color.WHITE, saved.getPixel(0, 0));
        assertTrue(posted(ResultCodes.SCREENSHOT_SAVED));
        // The capture ends with it.
        assertNull(displaySize("screen_shot"));
        assertTrue(projectionStopped);
    }

    @Test
    public void bitRateFollowsQuality() {
        RecordService recorder = Host.bindRecordService();
        recorder.setScreenParams(1080, 1920, 320);
        // One expected bit rate per definition value 0 to 2; 4194304 is 4 * 1024 * 1024 and
        // 10485760 is 10 * 1024 * 1024.
        int[] rates = {921600, 4194304, 10485760};
        for (int quality = 0; quality < 3; quality++) {
            AppLpds.getSettings().setDefinition(quality);
            // A new projection is set on each pass, since stopRecording stops the previous one.
            recorder.setMediaProjection(projection());
            assertTrue(recorder.startRecording());
            assertEquals(rates[quality], Recorder.last.getVideoEncodingBitRate());
            assertTrue(recorder.stopRecording());
        }
    }

    @Test
    public void soundTakesMicrophoneAndOtherDirectionSwapsSize() {
        RecordService recorder = Host.bindRecordService();
        recorder.setScreenParams(1080, 1920, 320);
        recorder.setMediaProjection(projection());
        assertTrue(recorder.startRecording());
        // With voice 0 the audio source is 0, which is MediaRecorder.AudioSource.DEFAULT.
        assertEquals(0, Recorder.last.getAudioSource());
        assertTrue(new File(Recorder.last.getOutputPath()).getName().startsWith("0x"));
        assertEquals(new Point(1080, 1920), new Point(Recorder.last.getVideoWidth(), Recorder.last.getVideoHeight()));
        assertEquals("video-param-rotation-angle-degrees=0", Recorder.last.parameters);
        // The virtual display named "MainScreen" has the same size as the video and is released
        // when recording stops.
        assertEquals(new Point(1080, 1920), displaySize("MainScreen"));
        assertTrue(recorder.stopRecording());
        assertNull(displaySize("MainScreen"));

        AppLpds.getSettings().setVoice(1);
        AppLpds.getSettings().setDirection(1);
        recorder.setMediaProjection(projection());
        assertTrue(recorder.startRecording());
        assertEquals(MediaRecorder.AudioSource.MIC, Recorder.last.getAudioSource());
        assertEquals(MediaRecorder.AudioEncoder.AAC, Recorder.last.getAudioEncoder());
        assertTrue(new File(Recorder.last.getOutputPath()).getName().startsWith("1x"));
        // Direction 1 swaps width and height, 1080x1920 becoming 1920x1080, and the rotation hint
        // changes from 0 to 90 degrees.
        assertEquals(new Point(1920, 1080), new Point(Recorder.last.getVideoWidth(), Recorder.last.getVideoHeight()));
        assertEquals("video-param-rotation-angle-degrees=90", Recorder.last.parameters);
        assertEquals(new Point(1920, 1080), displaySize("MainScreen"));
        assertTrue(recorder.stopRecording());
    }

    @Test
    public void recorderThatCannotPrepareOrStartRecordsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        open();
        Recorder.prepareFailure = new IOException("No space left on device");
        main.findViewById(R.id.home_record).performClick();
        startCapture();
        // When prepare fails, the service cleans up: it isn't recording, the projection is
        // stopped, no display is left and a failure toast is shown.
        assertFalse(service.isRecording());
        assertTrue(projectionStopped);
        assertNull(displaySize("MainScreen"));
        assertEquals("录屏启动失败", ShadowToast.getTextOfLatestToast());
        ImageView button = main.findViewById(R.id.home_record);
        // The record button goes back to the R.mipmap.index_stop_btn drawable.
        assertEquals(R.mipmap.index_stop_btn, shadowOf(button.getDrawable()).getCreatedFromResId());

        Recorder.prepareFailure = null;
        Recorder.startRefused = true;
        // Cleared so the next check shows that the refused start stopped the new projection again.
        projectionStopped = false;
        service.setMediaProjection(projection());
        assertFalse(service.startRecording());
        assertFalse(service.isRecording());
        assertTrue(projectionStopped);
        assertNull(displaySize("MainScreen"));
    }

    @Test
    public void startAndStopRefuseOutOfTurn() {
        RecordService recorder = Host.bindRecordService();
        recorder.setScreenParams(1080, 1920, 320);
        // Stopping before any start fails, and starting without a projection fails as well.
        assertFalse(recorder.stopRecording());
        assertFalse(recorder.startRecording());
        recorder.setMediaProjection(projection());
        assertTrue(recorder.startRecording());
        // A second start while recording is refused, and a second stop after stopping is refused
        // too.
        assertFalse(recorder.startRecording());
        assertTrue(recorder.stopRecording());
        assertFalse(recorder.stopRecording());
        assertTrue(projectionStopped);
    }

    private MediaProjection projection() {
        // Builds a MediaProjection from the same grant intent the capture dialog would return, so
        // stopping it sets projectionStopped.
        return app.getSystemService(MediaProjectionManager.class).getMediaProjection(Activity.RESULT_OK, captureGranted());
    }

    private Point displaySize(String name) {
        // Searches every display by name and gives its real size, or null once no display has that
        // name; the tests use null to show a virtual display was released.
        for (Display display : app.getSystemService(DisplayManager.class).getDisplays()) {
            if (name.equals(display.getName())) {
                Point size = new Point();
                display.getRealSize(size);
                return size;
            }
        }
        return null;
    }

    private void open() {
        // The service is bound before the activity is built, so it is already available when the
        // activity sets up.
        service = Host.bindRecordService();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ShadowLooper.idleMainLooper();
        // If several HomeFragment instances are present, the last one found is kept.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
    }

    /** The screen-capture request answered OK, the countdown run out, recording started. */
    private void startCapture() {
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, so any bits the host adds above them don't affect the
        // check.
        assertEquals(101, request.requestCode & 0xffff);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, captureGranted());
        ShadowLooper.idleMainLooper();
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        // triggerActions runs the tasks already due without moving the clock, which shows the
        // first count, 5.
        clock.triggerActions();
        ShadowLooper.idleMainLooper();
        TextView count = countdown.findViewById(R.id.text_count);
        assertEquals("5", count.getText().toString());
        // Four one-second steps bring the count down to 1; one more closes the dialog and sends
        // the user to the home screen.
        seconds(4);
        assertEquals("1", count.getText().toString());
        seconds(1);
        assertFalse(countdown.isShowing());
        Intent toHome = shadowOf(main).getNextStartedActivity();
        assertTrue(toHome.hasCategory(Intent.CATEGORY_HOME));
    }

    /** The result of the system's capture dialog: the projection it grants. */
    private Intent captureGranted() {
        Binder token = new Binder();
        // The binder carries an IMediaProjection stub under that interface's descriptor, so the
        // projection built from it calls this stub's stop().
        token.attachInterface(new IMediaProjection.Default() {
            @Override
            public void stop() {
                projectionStopped = true;
            }
        }, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        // The grant is placed in the extra that MediaProjectionManager reads when it builds a
        // projection from an activity result.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return new Intent().putExtras(extras);
    }

    private void seconds(int count) {
        // The seconds are advanced one at a time, so each Rx tick is followed by its own looper
        // pass and view updates happen in order.
        for (int i = 0; i < count; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private boolean posted(int code) {
        // Matches only messages with this code whose data is Boolean.TRUE, so a posted failure
        // with the same code doesn't count.
        return events.stream().anyMatch(e -> e.getCode() == code && Boolean.TRUE.equals(e.getData()));
    }

    private com.flyco.tablayout.SegmentTabLayout segments(int id) {
        return main.findViewById(id);
    }

    private void tab(int id, int index) {
        ((ViewGroup) segments(id).getChildAt(0)).getChildAt(index).performClick();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void assertDirection(int image, int label) {
        ImageView icon = main.findViewById(R.id.home_direction_iv);
        assertEquals(image, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(label), text(R.id.home_direction_tv));
    }

    private MenuItem menu(int index) {
        return AppLpds.floatBallManager.getMenuItems().get(index);
    }

    private void assertMenu(int first) {
        List<MenuItem> items = AppLpds.floatBallManager.getMenuItems();
        // Exactly three items; the first shows either the start or the stop icon, and the other
        // two don't change.
        assertEquals(3, items.size());
        assertEquals(first, resId(items.get(0).drawable));
        assertEquals(R.mipmap.icon_setting, resId(items.get(1).drawable));
        assertEquals(R.mipmap.float_win_nocamera_icon, resId(items.get(2).drawable));
    }

    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private List<View> windowViews() {
        // The window manager's shadow lists every view added to it, including floating windows.
        ShadowWindowManagerImpl manager = Shadow.extract(app.getSystemService(Application.WINDOW_SERVICE));
        return manager.getViews();
    }

    private static boolean clickText(View view, String text) {
        // Depth-first search: it clicks the first TextView whose text matches exactly, and a click
        // that reports false lets the search go on to later views.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
