package com.brivemex.recorder.screenrecord.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels: the recording's elapsed time, media positions and file dates.
 */
public class TimeUtils {

    /**
     * Elapsed time as hours, minutes and seconds, e.g. 5000 gives "00:00:05".
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Locale.ROOT keeps ASCII digits whatever the device language. Hours are not capped, so
        // 90000000 ms gives "25:00:00".
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A media position or duration as minutes and seconds, e.g. 5000 gives "00:05".
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Minutes are not folded into hours, so 3725000 ms gives "62:05".
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Uses the device's time zone and locale, e.g. "2024-01-31 09:05" for that moment in local
     * time.
     */
    public static String formatDate(long millis) {
        // A new formatter on each call, so no SimpleDateFormat, which is not thread-safe, is
        // shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
