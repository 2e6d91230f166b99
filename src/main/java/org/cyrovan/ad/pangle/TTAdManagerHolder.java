package org.cyrovan.ad.pangle;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 初始化广告sdk
 */
public class TTAdManagerHolder {

    /**
     * Placeholder app id: replace it with your own, as the slots' mMediaId.
     */
    public static final String APP_ID = "0000000";

    /**
     * Call before any load; under the stubs, loads made before this answer with an error.
     */
    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(APP_ID)
                .build());
    }
}
