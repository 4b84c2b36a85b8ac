// Stand-in for the FFmpeg library (com.coder.ffmpeg): runs Debian's ffmpeg (on PATH) as a process
// with the given arguments and reports its progress to the callback on the main thread.
package com.coder.ffmpeg.jni;

import android.os.Handler;
import android.os.Looper;

import com.coder.ffmpeg.call.CommonCallBack;

import java.io.InputStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCommand {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /** cmd[0] is "ffmpeg"; the rest are its arguments, passed unchanged. */
    public static void runAsync(String[] cmd, CommonCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            main.post(callBack::onStart);
            int exitCode;
            try {
                // This stub starts an ffmpeg process found on PATH, while the library runs ffmpeg
                // inside the app through its JNI binding and needs no separate binary.
                Process process = new ProcessBuilder(Arrays.asList(cmd)).redirectErrorStream(true).start();
                readProgress(process.getInputStream(), outputLimit(cmd), main, callBack);
                exitCode = process.waitFor();
            } catch (Exception e) {
                exitCode = -1;
            }
            main.post(exitCode == 0 ? callBack::onComplete : callBack::onCancel);
        }, "ffmpeg").start();
    }

    /** The "-t" value, when given, bounds the output time; otherwise the input's Duration does. */
    private static double outputLimit(String[] cmd) {
        for (int i = 0; i < cmd.length - 1; i++) {
            if ("-t".equals(cmd[i])) {
                return Double.parseDouble(cmd[i + 1]);
            }
        }
        return 0;
    }

    /** ffmpeg ends its status lines with '\r', its other lines with '\n'. */
    private static void readProgress(InputStream in, double duration, Handler main, CommonCallBack callBack)
            throws Exception {
        StringBuilder line = new StringBuilder();
        int lastPercent = -1;
        int c;
        while ((c = in.read()) != -1) {
            if (c != '\r' && c != '\n') {
                line.append((char) c);
                continue;
            }
            Matcher d = DURATION.matcher(line);
            if (duration <= 0 && d.find()) {
                duration = seconds(d.group(1), d.group(2), d.group(3));
            }
            Matcher t = TIME.matcher(line);
            if (duration > 0 && t.find()) {
                double time = t.group(1).isEmpty() ? seconds(t.group(2), t.group(3), t.group(4)) : 0;
                int percent = (int) Math.min(100, time * 100 / duration);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    main.post(() -> callBack.onProgress(percent));
                }
            }
            line.setLength(0);
        }
    }

    private static double seconds(String h, String m, String s) {
        return Integer.parseInt(h) * 3600 + Integer.parseInt(m) * 60 + Double.parseDouble(s);
    }
}
