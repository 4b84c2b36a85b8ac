/*
 * Returns the package name of the AppLpds singleton, which must already exist when this is called.
 */
package com.brivemex.recorder.screenrecord.utils.app;

import com.brivemex.recorder.screenrecord.AppLpds;

/**
 * The app's package name.
 */
public class PackageNameProvider {

    public static String getPackageName() {
        return AppLpds.getInstance().getPackageName();
    }
}
