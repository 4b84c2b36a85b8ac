/*
 * Drives the player, the edit menu and the cut, speed and reverse screens under Robolectric, using
 * video files from Host.makeVideo and measuring results with ffprobe found on the PATH. Every
 * MediaPlayer that a screen creates is captured through ShadowMediaPlayer's create listener, so
 * the newest one shows which file is playing and in which state. The test also registers itself on
 * the default EventBus to record each EventMessage. Edits run as FFmpeg jobs off the main thread.
 * awaitJob polls the target directory for a finished file, gives the shadow player that file's
 * duration, and then drains the main looper until the screen has reacted.
 */
package com.brivemex.recorder.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivemex.recorder.screenrecord.constants.ResultCodes;
import com.brivemex.recorder.screenrecord.ui.activity.CutActivity;
import com.brivemex.recorder.screenrecord.ui.activity.EditActivity;
import com.brivemex.recorder.screenrecord.ui.activity.PlayActivity;
import com.brivemex.recorder.screenrecord.ui.activity.SequenceActivity;
import com.brivemex.recorder.screenrecord.ui.activity.SpeedActivity;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.brivemex.recorder.screenrecord.utils.event.EventMessage;
import com.just.library.R;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Playing a file, the edit menu, and the cut, speed and reverse edits on Debian's
 * ffmpeg. (R here is the generated one that holds every id the screens use.)
 */
@RunWith(RobolectricTestRunner.class)
public class EditingTest {

    /**
     * Shadows of every MediaPlayer created during a test, in creation order; the last one belongs
     * to the player a screen made most recently.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Every EventMessage posted on the default bus, in the order onEvent received them.
     */
    private final List<EventMessage<?>> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.reset();
        // The create listener runs once for each new MediaPlayer, which is how players fills up.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Registering lets the @Subscribe method onEvent receive the EventMessages that the
        // screens post.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(EventMessage<?> message) {
        events.add(message);
    }

    @Test
    public void playTogglesOnTapAndFollowsTheTime() throws Exception {
        File video = Host.makeVideo(new File(FileUtils.getVideoDir(), "1x1000.mp4"), 2, true);
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, pathIntent(PlayActivity.class, video)).setup().get();
        View start = play.findViewById(R.id.play_start);
        View logo = play.findViewById(R.id.play_logo);
        SeekBar seekBar = play.findViewById(R.id.play_seekbar);
        assertTrue(start.isShown());

        // The first tap on the surface creates a player for the file and starts it, so
        // players.get(0) is that player.
        tap(play, R.id.play_sv);
        ShadowMediaPlayer player = players.get(0);
        assertEquals(DataSource.toDataSource(video.getPath()), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The seek bar's range is the player's duration in milliseconds, here 2000, which the
        // total time label shows as 00:02.
        assertEquals(2000, seekBar.getMax());
        assertEquals("00:02", text(play, R.id.play_allTime));
        assertFalse(logo.isShown());

        // One second of looper time moves the shadow player's position to about 1000 ms. The
        // ticker then reports it, and the window up to 1100 ms allows for when the ticker last
        // looked.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        tick();
        assertTrue(seekBar.getProgress() >= 1000 && seekBar.getProgress() < 1100);
        assertEquals("00:01", text(play, R.id.play_currentTime));
        assertFalse(start.isShown());

        // Played to the end, the ticker's last look finding it there: the start icon and the
        // thumbnail come back and stay.
        Thread.sleep(300);
        // Advancing the clock 1.5 s more from about 1 s takes the shadow player past its 2000 ms
        // end.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        tick();
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player.getState());
        assertTrue(start.isShown());
        assertTrue(logo.isShown());

        // Played again: the seek bar follows it from the start.
        tap(play, R.id.play_sv);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertFalse(start.isShown());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        tick();
        assertTrue(seekBar.getProgress() >= 1000 && seekBar.getProgress() < 1100);
        assertEquals("00:01", text(play, R.id.play_currentTime));
        // A tap while the video is playing pauses it and brings back the start icon.
        tap(play, R.id.play_sv);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertTrue(start.isShown());

        play.findViewById(R.id.play_back).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(play.isFinishing());
    }

    @Test
    public void videoThatCannotBeOpenedIsNotStarted() {
        // The file is gone: the device's player fails to open it.
        File missing = new File(FileUtils.getVideoDir(), "1x1000.mp4");
        // ShadowMediaPlayer throws this IOException whenever a player is given this path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing.getPath()), new IOException("No such file"));
        List<Class<? extends Activity>> screens = Arrays.asList(PlayActivity.class, SpeedActivity.class, SequenceActivity.class);
        // Each row pairs a screen's tap surface with its thumbnail view, in the same order as
        // screens.
        int[][] views = {{R.id.play_sv, R.id.play_logo}, {R.id.speed_sv, R.id.palyLogo}, {R.id.sequence_sv, R.id.play_logo}};
        for (int i = 0; i < 3; i++) {
            Activity screen = Robolectric.buildActivity(screens.get(i), pathIntent(screens.get(i), missing)).setup().get();
            // Clearing toasts for each screen makes the assertion see only that screen's toast.
            ShadowToast.reset();
            tap(screen, views[i][0]);
            assertEquals("视频播放失败", ShadowToast.getTextOfLatestToast());
            // The thumbnail stays shown because playback never started.
            assertTrue(screen.findViewById(views[i][1]).isShown());
        }
    }

    @Test
    public void editMenuOpensTheThreeEditsOnTheSamePath() throws Exception {
        File video = Host.makeVideo(new File(FileUtils.getVideoDir(), "1x1000.mp4"), 1, true);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, pathIntent(EditActivity.class, video)).setup().get();
        List<Class<?>> screens = Arrays.asList(CutActivity.class, SpeedActivity.class, SequenceActivity.class);
        int[] buttons = {R.id.caijian, R.id.biansu, R.id.daofang};
        for (int i = 0; i < 3; i++) {
            // Each edit opens both from its list entry and from its button, and both pass on the
            // same videoPath.
            clickItem(edit, R.id.editRv, i);
            assertOpened(edit, screens.get(i), video.getPath());
            edit.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertOpened(edit, screens.get(i), video.getPath());
        }

        // The edit screen's preview toggles like the player's: the first tap starts it and hides
        // the start icon, and the second tap pauses it.
        tap(edit, R.id.editSv);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertFalse(edit.findViewById(R.id.editStart).isShown());
        tap(edit, R.id.editSv);
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
        assertTrue(edit.findViewById(R.id.editStart).isShown());
    }

    @Test
    public void cutSavesTheChosenPartAndOffersToPlayIt() throws Exception {
        File video = Host.makeVideo(new File(FileUtils.getVideoDir(), "1x1000.mp4"), 2, true);
        CutActivity cut = Robolectric.buildActivity(CutActivity.class, pathIntent(CutActivity.class, video)).setup().get();
        SeekBar from = cut.findViewById(R.id.cut_from);
        SeekBar to = cut.findViewById(R.id.cut_to);
        // The end bar starts at the video's length in whole seconds, 2, so at first the whole
        // video is chosen.
        assertEquals(2, to.getProgress());
        assertEquals("00:00 - 00:02", text(cut, R.id.cut_range));

        // A part of no length is refused.
        File saveDir = new File(FileUtils.getSaveDir());
        Set<String> before = names(saveDir);
        // A start and end of 1 and 1 gives the part of no length.
        from.setProgress(1);
        to.setProgress(1);
        cut.findViewById(R.id.cut_save).performClick();
        assertEquals("请选择有效的裁剪时间段", ShadowToast.getTextOfLatestToast());
        // Half a second gives any job time to write a file if one had started; the save directory
        // has to stay unchanged.
        Thread.sleep(500);
        assertEquals(before, names(saveDir));

        to.setProgress(2);
        assertEquals("00:01 - 00:02", text(cut, R.id.cut_range));
        cut.findViewById(R.id.cut_save).performClick();
        // Waits for a new mp4 that ffprobe can read in the save directory, and for the save event;
        // a cut from 1 s to 2 s should last 1.0 s within 0.1.
        File output = awaitJob(saveDir, before, () -> !events.isEmpty());
        // The output's name starts with the same 1x as the input's name.
        assertTrue(output.getName().startsWith("1x"));
        assertEquals(1.0, seconds(output), 0.1);
        assertListTold();

        click(ShadowDialog.getLatestDialog(), "前往查看");
        // The dialog button with that text opens PlayActivity on the cut file, which then shows a
        // length of 00:01.
        Intent next = assertOpened(cut, PlayActivity.class, output.getPath());
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, next).setup().get();
        tap(play, R.id.play_sv);
        assertEquals("00:01", text(play, R.id.play_allTime));
    }

    @Test
    public void speedRendersEachRateAndSavesTheChosenOne() throws Exception {
        File video = Host.makeVideo(new File(FileUtils.getVideoDir(), "1x1000.mp4"), 2, true);
        SpeedActivity speed = Robolectric.buildActivity(SpeedActivity.class, pathIntent(SpeedActivity.class, video)).setup().get();
        File temp = new File(FileUtils.getTempDir());
        File saveDir = new File(FileUtils.getSaveDir());
        Set<String> saves = names(saveDir);

        // Normal is the original: nothing to save.
        speed.findViewById(R.id.speed_save).performClick();
        // Saving at normal speed only shows a toast and writes nothing.
        ShadowLooper.idleMainLooper();
        assertEquals("暂未编辑视频无需保存", ShadowToast.getTextOfLatestToast());

        // 0.5x, 1.5x and 2x of 2 s; the rate stays 10 fps, so the video's length may be off by
        // two frames.
        double[] expected = {4.0, 0, 2 / 1.5, 1.0};
        File[] outputs = new File[4];
        // Index 1 is normal speed and is left out of the loop, so its 0 is never compared. For
        // example, 2 s at 1.5x gives 2 / 1.5, about 1.33 s.
        for (int i : new int[]{0, 2, 3}) {
            outputs[i] = render(speed, R.id.speed_rv, i, temp);
            // A 0.25 s tolerance covers two frames at 10 fps (0.2 s) plus rounding.
            assertEquals(expected[i], seconds(outputs[i]), 0.25);
            assertTrue(hasSound(outputs[i]));
        }
        // Normal speed plays the original file.
        clickItem(speed, R.id.speed_rv, 1);
        assertPlaying(video);
        // A rate made once plays again without a new render; none of them is in the list yet.
        Set<String> before = names(temp);
        clickItem(speed, R.id.speed_rv, 3);
        assertPlaying(outputs[3]);
        assertEquals(before, names(temp));
        // Nothing reaches the save directory until save is pressed.
        assertEquals(saves, names(saveDir));

        speed.findViewById(R.id.speed_save).performClick();
        ShadowLooper.idleMainLooper();
        Set<String> added = names(saveDir);
        added.removeAll(saves);
        // Save adds exactly one file, and its byte length equals that of the 2x output, the rate
        // chosen last.
        assertEquals(1, added.size());
        File saved = new File(saveDir, added.iterator().next());
        assertTrue(saved.getName().startsWith("1x"));
        assertEquals(outputs[3].length(), saved.length());
        assertListTold();
        click(ShadowDialog.getLatestDialog(), "确定");
        // The dialog button opens the saved copy in PlayActivity.
        assertOpened(speed, PlayActivity.class, saved.getPath());
    }

    @Test
    public void speedOfFileWithoutSoundMapsVideoOnly() throws Exception {
        File video = Host.makeVideo(new File(FileUtils.getVideoDir(), "0x1000.mp4"), 1, false);
        SpeedActivity speed = Robolectric.buildActivity(SpeedActivity.class, pathIntent(SpeedActivity.class, video)).setup().get();
        // The source has no sound; at 0.5x the one-second source lasts about 2 s and the result
        // still has no audio stream.
        File output = render(speed, R.id.speed_rv, 0, new File(FileUtils.getTempDir()));
        assertEquals(2.0, seconds(output), 0.25);
        assertFalse(hasSound(output));
    }

    @Test
    public void reverseIsMadeOnceAndSaved() throws Exception {
        File video = Host.makeVideo(new File(FileUtils.getVideoDir(), "1x1000.mp4"), 2, true);
        SequenceActivity sequence = Robolectric.buildActivity(SequenceActivity.class,
                pathIntent(SequenceActivity.class, video)).setup().get();
        // Before a reverse has been made, save has nothing to save and only shows a toast.
        sequence.findViewById(R.id.sequence_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("暂未编辑视频无需保存", ShadowToast.getTextOfLatestToast());

        File temp = new File(FileUtils.getTempDir());
        // Entry 1 renders the reversed video into temp; its length matches the 2 s source within
        // 0.1.
        File reversed = render(sequence, R.id.sequence_rv, 1, temp);
        assertEquals(2.0, seconds(reversed), 0.1);
        // Entry 0 plays the original. Choosing entry 1 again reuses the first reverse without
        // writing a new file.
        clickItem(sequence, R.id.sequence_rv, 0);
        assertPlaying(video);
        Set<String> before = names(temp);
        clickItem(sequence, R.id.sequence_rv, 1);
        assertPlaying(reversed);
        assertEquals(before, names(temp));

        File saveDir = new File(FileUtils.getSaveDir());
        Set<String> saves = names(saveDir);
        sequence.findViewById(R.id.sequence_save).performClick();
        ShadowLooper.idleMainLooper();
        Set<String> added = names(saveDir);
        added.removeAll(saves);
        assertEquals(1, added.size());
        File saved = new File(saveDir, added.iterator().next());
        // The saved file has the same size as the reversed output.
        assertEquals(reversed.length(), saved.length());
        assertListTold();
        click(ShadowDialog.getLatestDialog(), "确定");
        assertOpened(sequence, PlayActivity.class, saved.getPath());
    }

    private static Intent pathIntent(Class<?> screen, File video) {
        // The screens under test are started with the file's path in the videoPath extra.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("videoPath", video.getPath());
    }

    /** Taps an entry of the screen's list and lets its FFmpeg job make a new file in dir, which it plays. */
    private File render(Activity activity, int list, int position, File dir) throws Exception {
        // Names and the player count are recorded first, so only files and players that appear
        // after the tap count.
        Set<String> before = names(dir);
        int created = players.size();
        clickItem(activity, list, position);
        // The job is done once the screen creates a new player, which it does to play the result.
        File output = awaitJob(dir, before, () -> players.size() > created);
        assertPlaying(output);
        return output;
    }

    /**
     * Lets a running FFmpeg job finish (bounded): waits for its new output in dir to be complete,
     * gives the shadow MediaPlayer that file's real duration, as a device would read it, then lets
     * the main looper deliver the job's callbacks until done holds.
     */
    private static File awaitJob(File dir, Set<String> before, BooleanSupplier done) throws Exception {
        // One 60 s budget covers both waiting for the file and waiting for the callback.
        long end = System.currentTimeMillis() + 60_000;
        File output = null;
        while (output == null) {
            assertTrue("ffmpeg made no output in time", System.currentTimeMillis() < end);
            Thread.sleep(100);
            for (String name : names(dir)) {
                // A file counts only if it is new, ends in .mp4 and ffprobe can already read it,
                // so a half-written output is skipped. If several qualify, the last one iterated
                // wins.
                if (!before.contains(name) && name.endsWith(".mp4") && !probe(new File(dir, name)).isEmpty()) {
                    output = new File(dir, name);
                }
            }
        }
        // The shadow player cannot read media, so it is given the output's duration in ms, for
        // example 1.33 s becomes 1330, with a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(output.getPath()),
                new ShadowMediaPlayer.MediaInfo((int) Math.round(seconds(output) * 1000), 0));
        // The do-while idles at least once, so callbacks that were posted before done already held
        // still run.
        do {
            assertTrue("ffmpeg job did not report back in time", System.currentTimeMillis() < end);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        } while (!done.getAsBoolean());
        return output;
    }

    /** ffprobe's stream types and duration, e.g. "video audio 2.021000"; "" while the file is incomplete. */
    private static String probe(File file) throws Exception {
        // Asks ffprobe for each stream's codec_type and for the format's duration as bare CSV
        // lines; its error output is discarded.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type:format=duration", "-of", "csv=p=0", file.getPath())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // The \A delimiter makes next() return the whole output in one piece.
        Scanner scanner = new Scanner(process.getInputStream()).useDelimiter("\\A");
        // Newlines become spaces, so the duration, printed after the streams, is the last word.
        String out = scanner.hasNext() ? scanner.next().trim().replace('\n', ' ') : "";
        // A non-zero exit, as for a file ffprobe cannot parse yet, gives "".
        return process.waitFor() == 0 ? out : "";
    }

    private static double seconds(File file) throws Exception {
        String[] parts = probe(file).split(" ");
        // Takes the last word as the number of seconds; for "" parseDouble throws, so this is only
        // called on finished files.
        return Double.parseDouble(parts[parts.length - 1]);
    }

    private static boolean hasSound(File file) throws Exception {
        return probe(file).contains("audio");
    }

    private static Set<String> names(File dir) {
        // dir.list() gives null when the directory is missing, which makes asList throw, so the
        // directories must exist.
        return new HashSet<>(Arrays.asList(dir.list()));
    }

    private void assertPlaying(File file) {
        // The newest player is the one the screen started most recently.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(file.getPath()), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    private void assertListTold() {
        // Exactly one event must have arrived: code VIDEO_SAVED carrying Boolean.TRUE.
        assertEquals(1, events.size());
        assertEquals(ResultCodes.VIDEO_SAVED, events.get(0).getCode());
        assertEquals(Boolean.TRUE, events.get(0).getData());
    }

    private static Intent assertOpened(Activity activity, Class<?> screen, String path) {
        // Takes the next started intent and checks its target class and its videoPath.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("videoPath"));
        return next;
    }

    private static void tap(Activity activity, int surface) {
        // Only an ACTION_UP at (1, 1) is dispatched, with no ACTION_DOWN, so the surfaces must
        // react to the up event alone.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
        activity.findViewById(surface).dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
    }

    /** Lets the player move on, and the progress ticker (100 ms, real time) report it. */
    private static void tick() throws Exception {
        // 300 ms of real time covers at least two runs of the 100 ms ticker before its posts are
        // drained.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    private static void clickItem(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so only
        // positions already on screen can be clicked.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, String text) {
        // Fails unless the dialog is showing, then looks for its view whose text matches exactly.
        assertTrue(dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(button);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // contentEquals compares the whole text, unlike findViewsWithText's substring match; the
        // search goes depth first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
