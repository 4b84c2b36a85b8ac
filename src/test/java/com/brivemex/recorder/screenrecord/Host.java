package com.brivemex.recorder.screenrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.brivemex.recorder.screenrecord.service.RecordService;
import com.brivemex.recorder.screenrecord.storage.CachedStringStore;
import com.brivemex.recorder.screenrecord.storage.PrefsStringStore;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part that Robolectric leaves to the tests, and their inputs.
 */
public final class Host {

    private Host() {
    }

    /**
     * Creates RecordService as the system would on bindService and hands its binder to the caller.
     */
    public static RecordService bindRecordService() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService runs onCreate; the binder from onBind is registered so a later bindService
        // to RecordService's component receives it.
        RecordService service = Robolectric.setupService(RecordService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class),
                service.onBind(new Intent(app, RecordService.class)));
        return service;
    }

    /**
     * A new process: the app's singletons and the default EventBus hold nothing from an earlier
     * test, and ButterKnife's click debounce (re-enabled by a main looper message) is open.
     */
    public static void reset() throws Exception {
        // The static flag is cleared during a click and set back only by a queued message; a test
        // ending between the two would leave clicks ignored in the next.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        for (Class<?> type : new Class<?>[]{PrefsStringStore.class, CachedStringStore.class, EventBus.class}) {
            // EventBus keeps its default in defaultInstance, the stores in instance; nulling them
            // makes the next lookup build a fresh one.
            Field field = type.getDeclaredField(type == EventBus.class ? "defaultInstance" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Makes a real video with Debian's ffmpeg: a test pattern of the given length, with a sine
     * sound track or none; the shadow MediaPlayer and MediaMetadataRetriever are given its duration,
     * as a device would report it.
     */
    public static File makeVideo(File file, int seconds, boolean sound) throws Exception {
        // -y overwrites an existing file; -f lavfi makes the input a generated source rather than
        // a file.
        file.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=160x120:rate=10"));
        if (sound) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=" + seconds));
        }
        cmd.addAll(Arrays.asList("-pix_fmt", "yuv420p", file.getPath()));
        // inheritIO puts ffmpeg's output in the test log; with -loglevel error only failures
        // print.
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("ffmpeg failed for " + file);
        }
        // The shadows do not read the file, so the duration is registered in milliseconds: 5
        // seconds gives 5000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        return file;
    }
}
