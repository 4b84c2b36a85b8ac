/*
 * Helpers that ask the ActivityManager about this app's tasks and processes. One brings an
 * existing task of the app to the front, or starts a given Activity in a new task if none is
 * found. The other reports whether the app's process is at foreground importance. Both match on
 * the package name, but each gets it from a different source.
 */
package com.brivemex.recorder.screenrecord.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.utils.app.PackageNameProvider;

import java.util.List;

public class ActivityUtils {


    /**
     * 若本应用已有任务在运行则将其移到前台，否则启动目标 Activity
     */
    public static void startActivityOrBringToFront(Activity activity, Class<?> targetActivity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // The list is capped at 100 entries, and the loop below acts on the first match in the
        // order returned.
        List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo task : appTasks) {
            // A task counts as this app's when its top activity's package equals the
            // PackageNameProvider name; once moved to the front, nothing is started.
            if (task.topActivity.getPackageName().equals(PackageNameProvider.getPackageName())) {
                // 如果找到本应用的任务，将其移动到前台
                activityManager.moveTaskToFront(task.id, 0);
                return;
            }
        }

        // 如果未找到，则启动目标 Activity
        Intent intent = new Intent(activity, targetActivity);
        // SINGLE_TOP reuses the target instance if it is already on top of its task instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) AppLpds.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = AppLpds.getInstance().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated the same as not being in the foreground.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The process name must equal the package name exactly, so a secondary process such as
            // "pkg:remote" never counts.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
