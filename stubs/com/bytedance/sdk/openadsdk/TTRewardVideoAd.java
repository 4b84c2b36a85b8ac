// Stand-in for the Pangle ad service's (com.bytedance.sdk.openadsdk) reward video: showing it
// plays through at once and reports the reward fixed when the test filled the ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private final boolean rewardValid;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(boolean rewardValid) {
        this.rewardValid = rewardValid;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Shows no screen; the real ad opens its own full-screen player.
     */
    public void showRewardVideoAd(Activity activity) {
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardArrived(rewardValid, 0, new Bundle());
        listener.onAdClose();
    }
}
