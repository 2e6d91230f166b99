// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), kept out of the library's jar: an ad's readiness.
package com.bytedance.sdk.openadsdk;

/**
 * An ad is ready from its load until it is shown or destroyed.
 */
public class MediationManager {
    private boolean ready = true;

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }
}
