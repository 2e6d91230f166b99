// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), kept out of the library's jar: makes ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
