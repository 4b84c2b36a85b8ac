// Stand-in for the Pangle ad service (com.bytedance.sdk.openadsdk): by default it has no ad to
// give; only a test's own fillRewardAd call makes the next reward-video load fill.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();
    private static Boolean nextRewardValid;

    public static TTAdManager getAdManager() {
        return manager;
    }

    /** Makes the next loadRewardVideoAd fill with an ad whose reward is valid or not. */
    public static synchronized void fillRewardAd(boolean rewardValid) {
        nextRewardValid = rewardValid;
    }

    /** The fill set for this load, or null when there is no ad; a fill serves one load. */
    static synchronized Boolean takeFill() {
        Boolean fill = nextRewardValid;
        nextRewardValid = null;
        return fill;
    }
}
