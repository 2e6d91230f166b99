// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), kept out of the library's jar: loads ads.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * A load answers later on the main looper: an error when the SDK was not initialised or the slot
 * has no code id, else the loaded ad and then the same ad as cached.
 */
public class TTAdNative {
    static final int ERROR_NOT_INIT = 4000;
    static final int ERROR_NO_CODE_ID = 4001;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        post(slot, listener::onError, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        post(slot, listener::onError, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    private interface ErrorListener {
        void onError(int code, String message);
    }

    private static void post(AdSlot slot, ErrorListener error, Runnable loaded) {
        // Answers come without any network request, unlike the SDK, which fetches ads from its
        // servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TTAdSdk.isInitialised()) {
                error.onError(ERROR_NOT_INIT, "ad sdk is not initialised");
            } else if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
                error.onError(ERROR_NO_CODE_ID, "ad slot has no code id");
            } else {
                loaded.run();
            }
        });
    }
}
