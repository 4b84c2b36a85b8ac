/*
 * Shows short Toast messages: the public method fixes the duration to LENGTH_SHORT and delegates
 * to a private helper that builds and shows the toast.
 */
package com.brivemex.recorder.screenrecord.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * 短时间显示Toast
     */
    public static void showToast(Context context, String text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示自定义时长的Toast
     */
    private static void showToastWithDuration(Context context, String text, int duration) {
        // Toast.makeText needs a thread with a Looper, normally the main thread, so call it from
        // there.
        Toast toast = Toast.makeText(context, text, duration);

        toast.show();
    }
}
