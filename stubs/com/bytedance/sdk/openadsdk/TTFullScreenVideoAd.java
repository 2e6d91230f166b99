// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), kept out of the library's jar: a full-screen video ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private final MediationManager mediationManager = new MediationManager();
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Plays one whole view; the ad is no longer ready after it.
     */
    public void showFullScreenVideoAd(Activity activity) {
        mediationManager.destroy();
        // Calls back at once; the SDK reports these during playback.
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }
}
