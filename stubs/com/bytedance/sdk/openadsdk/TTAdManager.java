// Stand-in for the Pangle ad service's (com.bytedance.sdk.openadsdk) manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** The stand-in needs no permissions of its own, so there is nothing to ask for. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
