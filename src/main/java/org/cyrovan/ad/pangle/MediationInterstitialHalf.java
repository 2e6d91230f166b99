/*
 * Loads and shows a full-screen video ad from a second slot, working like the full-screen class
 * apart from the slot id. loadAd recreates both listeners and sends the request. The load listener
 * stores the ad for canShow and showAd, and showAd attaches the playback listener before playing.
 * Each SDK event is turned into an ADsCallback status and sent to the callback current on this
 * instance.
 */
package org.cyrovan.ad.pangle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.cyrovan.ad.ADsCallback;

public final class MediationInterstitialHalf extends BaseAd {

    /**
     * Slot code id used by every load request from this instance; a change applies only to later
     * loads.
     */
    public String mMediaId = "102652509";
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;

    /**
     * 请求广告
     */

    @Override
    public void loadAd(Context context) {

        AdSlot adNativeSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .build();


        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(context);
        // New listener objects are built for each request; the playback listener used by showAd is
        // always the newest one.
        initListeners();
        adNativeLoader.loadFullScreenVideoAd(adNativeSlot, mFullScreenVideoListener);
    }


    /**
     * 当前广告是否可用
     *
     * @return 广告已加载且就绪时为true
     */
    @Override
    public boolean canShow() {
        if (mTTFullScreenVideoAd == null) {
            return false;
        }
        // False with no stored ad; otherwise readiness comes from the SDK mediation manager of the
        // stored ad.
        return mTTFullScreenVideoAd.getMediationManager().isReady();
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity context) {
        if (mTTFullScreenVideoAd == null) {
            Log.e(Const.TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // Attaching the playback listener at show time ties close, finish and skip events to this
        // instance's current callback.
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(context);
    }

    private void initListeners() {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(Const.TAG, "InterstitialFull onError code = " + code + " msg = " + message);
                // Load errors send ERROR and are not retried here.
                callback(ADsCallback.Status.ERROR);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(Const.TAG, "InterstitialFull onFullScreenVideoLoaded");
                // Stored ad is overwritten by any later load or cache event; one still unshown is
                // released first.
                if (canShow()) onDestroy();
                mTTFullScreenVideoAd = ad;
                callback(ADsCallback.Status.LOADED);
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.e(Const.TAG, "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.e(Const.TAG, "InterstitialFull onFullScreenVideoCached");
                // The cached ad overwrites the stored one directly, with no destroy and no status.
                mTTFullScreenVideoAd = ad;

            }

        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            // Showing and bar clicks send no status; only close, finish and skip do.
            @Override
            public void onAdShow() {
                Log.e(Const.TAG, "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.e(Const.TAG, "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.e(Const.TAG, "InterstitialFull onAdClose");
                callback(ADsCallback.Status.CLOSE);

            }

            @Override
            public void onVideoComplete() {
                Log.e(Const.TAG, "InterstitialFull onVideoComplete");
                callback(ADsCallback.Status.COMPLETE);
            }

            @Override
            public void onSkippedVideo() {
                Log.e(Const.TAG, "InterstitialFull onSkippedVideo");
                callback(ADsCallback.Status.SKIPPED);
            }
        };

    }


    /**
     * 销毁广告
     */
    @Override
    public void onDestroy() {
        // Frees the stored ad's mediation resources; the reference itself is kept until a load or
        // cache event overwrites it.
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }

}
