// Stand-in for the FFmpeg library's (com.coder.ffmpeg) command builders: argument arrays for
// Debian's ffmpeg, run by FFmpegCommand.runAsync.
package com.coder.ffmpeg.utils;

public class FFmpegUtils {

    /** Joins the files named in listFile (ffmpeg concat-demuxer lines "file '<path>'") without re-encoding. */
    public static String[] concatVideo(String listFile, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-f", "concat", "-safe", "0", "-i", listFile, "-c", "copy", targetFile};
    }

    /** Plays the video backwards; the audio filter applies only when the file has a sound track. */
    public static String[] reverseVideo(String srcFile, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-vf", "reverse", "-af", "areverse", targetFile};
    }

    /** Keeps durationSeconds of the video from startSeconds on, re-encoded so the cut is exact. */
    public static String[] cutVideo(String srcFile, int startSeconds, int durationSeconds, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-ss", String.valueOf(startSeconds), "-i", srcFile,
                "-t", String.valueOf(durationSeconds), targetFile};
    }
}
