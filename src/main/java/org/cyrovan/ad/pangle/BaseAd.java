/*
 * Common base for the ad slot classes. It holds one optional ADsCallback and passes each status to
 * it.
 */
package org.cyrovan.ad.pangle;

import android.app.Activity;
import android.content.Context;

import org.cyrovan.ad.ADsCallback;

/**
 * 基本广告类
 * 广告触发状态回调
 */
public abstract class BaseAd {

    private ADsCallback aDsCallback;

    protected void setADsCallback(ADsCallback aDsCallback) {
        this.aDsCallback = aDsCallback;
    }

    /**
     * A status is dropped when no callback has been set yet.
     */
    protected void callback(ADsCallback.Status status) {
        if (aDsCallback != null) aDsCallback.call(status);
    }

    abstract void loadAd(Context context);

    abstract boolean canShow();

    abstract void showAd(Activity context);

    abstract void onDestroy();
}
