package com.brivemex.recorder.screenrecord.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.bean.ScreenRecordBean;
import com.brivemex.recorder.screenrecord.bean.ScreenShotBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The app's folders and file operations. Every folder is returned with a trailing separator and
 * created if missing. Recordings are named {@code <voice>x<millis>.mp4}; voice 0 means no sound.
 */
public class FileUtils {

    /**
     * The app's root folder: its external files folder, or one on external storage.
     */
    public static String getDir() {
        File base = AppLpds.getInstance().getExternalFilesDir(null);
        if (base == null) {
            // Used when getExternalFilesDir returns null, as when external storage is not
            // available.
            base = new File(Environment.getExternalStorageDirectory(), "ScreenRecord");
        }
        return ensure(base);
    }

    public static String getVideoDir() {
        return ensure(new File(getDir(), "video"));
    }

    public static String getScreenshotDir() {
        return ensure(new File(getDir(), "screenshot"));
    }

    /**
     * Exported videos go to the public Movies folder.
     */
    public static String getExportDir() {
        return ensure(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
    }

    /**
     * Exported pictures go to the public Pictures folder.
     */
    public static String getAlbumDir() {
        return ensure(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    /**
     * Edited videos are saved beside the recordings, so the video list shows them.
     */
    public static String getSaveDir() {
        return getVideoDir();
    }

    public static String getTempDir() {
        return ensure(new File(getDir(), "temp"));
    }

    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    private static String ensure(File dir) {
        // The mkdirs result is ignored. The trailing separator lets callers append names directly,
        // e.g. ".../temp/" + "frame_1_0.png".
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The .mp4 files of the video folder, newest first.
     */
    public static List<ScreenRecordBean> getVideoList() {
        List<ScreenRecordBean> list = new ArrayList<>();
        for (File file : listNewestFirst(getVideoDir())) {
            // The match is case-sensitive, unlike the screenshot list, so ".MP4" files are left
            // out.
            if (file.getName().endsWith(".mp4")) {
                list.add(new ScreenRecordBean(file.getAbsolutePath(), file.getName(),
                        formatSize(file.length()), file.lastModified(), getDuration(file.getAbsolutePath())));
            }
        }
        return list;
    }

    /**
     * The image files of the screenshot folder, newest first.
     */
    public static List<ScreenShotBean> getScreenShotList() {
        List<ScreenShotBean> list = new ArrayList<>();
        for (File file : listNewestFirst(getScreenshotDir())) {
            // Lower-cased so ".PNG" and ".JPG" match too.
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                list.add(new ScreenShotBean(file.getAbsolutePath(), file.getName(), formatSize(file.length())));
            }
        }
        return list;
    }

    private static List<File> listNewestFirst(String dir) {
        File[] files = new File(dir).listFiles();
        // listFiles gives null for a missing folder or a read error, which yields an empty list.
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        list.sort(new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are reversed, so a later modification time sorts first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return list;
    }

    /**
     * The video's duration in milliseconds, or 0 when it cannot be read.
     */
    private static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A missing duration makes extractMetadata give null, parseLong then throws, and the
            // result is 0.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // Release failures are swallowed so they cannot replace the returned value.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            // For example, 1536 bytes gives "1.50KB"; Locale.ROOT keeps the decimal point a dot.
            return String.format(Locale.ROOT, "%.2fKB", bytes / 1024f);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fMB", bytes / (1024f * 1024));
        }
        return String.format(Locale.ROOT, "%.2fGB", bytes / (1024f * 1024 * 1024));
    }

    /**
     * Copies src to dst, replacing dst. With notifyMedia the copy is also handed to the media
     * scanner, so galleries and players show it.
     */
    public static boolean copyFile(Context context, String src, String dst, boolean notifyMedia) {
        // An existing dst is overwritten; both streams close even when the copy fails.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        if (notifyMedia) {
            // The scan runs only after a successful copy.
            MediaScannerConnection.scanFile(context, new String[]{dst}, null, null);
        }
        return true;
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    public static String getParentDir(String path) {
        return new File(path).getParent() + File.separator;
    }

    /**
     * A new path in the save folder for an edited copy of videoPath, keeping its sound prefix.
     */
    public static String getSavePath(String videoPath) {
        // A "0x" prefix is kept and anything else becomes "1x": "0x42.mp4" gives the save folder +
        // "0x" + the current millis + ".mp4".
        String prefix = getAudioInfo(videoPath).startsWith("0x") ? "0x" : "1x";
        return getSaveDir() + prefix + System.currentTimeMillis() + ".mp4";
    }

    /**
     * Writes an FFmpeg concat-demuxer list of the paths to the temp folder and returns its path,
     * or "" for fewer than two paths or a failed write.
     */
    public static String createConcatListFile(Context context, String[] paths) {
        // The concat list needs at least two inputs; fewer return "" without writing anything.
        if (paths == null || paths.length < 2) {
            return "";
        }
        File file = new File(getTempDir(), "concat_" + System.currentTimeMillis() + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            for (String path : paths) {
                // Each quote in a path closes the quoted text, adds an escaped quote and reopens
                // it, so it's becomes 'it'\''s'.
                writer.write("file '" + path.replace("'", "'\\''") + "'\n");
            }
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * A new path in the save folder; the joined file has the first input's streams, so it is named
     * as silent when the first input is.
     */
    public static String createConcatOutputPath(List<String> paths) {
        // paths must not be empty, since get(0) throws on an empty list.
        return getSavePath(paths.get(0));
    }

    /**
     * The file's name, which starts with "0x" when the recording has no sound track.
     */
    public static String getAudioInfo(String videoPath) {
        // Only the name is returned, never the folder, so the prefix check sees the file name
        // alone.
        return new File(videoPath).getName();
    }
}
