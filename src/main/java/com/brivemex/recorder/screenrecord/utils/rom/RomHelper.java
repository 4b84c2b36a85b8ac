/*
 * Checks and requests the permission to draw over other apps. Below Android 6.0 the permission is
 * granted at install, so only newer versions ask Settings.
 */
package com.brivemex.recorder.screenrecord.utils.rom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The overlay (draw over other apps) permission that the floating ball needs.
 */
public class RomHelper {

    public boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public void applyFloatPermission(Activity activity) {
        // Opens the system overlay settings page for this package. No result comes back, so the
        // caller has to check again afterwards.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
