// Stand-in for the Pangle ad service's (com.bytedance.sdk.openadsdk) ad loader: with no fill set
// by a test it reports an error, as a service with no ad to give does.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    private static final int NO_AD = 1;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * Answers synchronously; the real loader answers after a network fetch.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        Boolean rewardValid = TTAdSdk.takeFill();
        if (rewardValid == null) {
            listener.onError(NO_AD, "no ad for " + adSlot.codeId);
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(rewardValid);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
