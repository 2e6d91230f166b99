// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), kept out of the library's jar: init and the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    static boolean isInitialised() {
        return config != null && config.getAppId() != null && !config.getAppId().isEmpty();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
