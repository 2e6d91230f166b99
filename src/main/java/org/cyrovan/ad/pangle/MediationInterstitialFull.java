/*
 * Loads and shows a full-screen video ad from one slot through the ad SDK, and turns its events
 * into ADsCallback statuses. loadAd rebuilds both listeners and sends the request. The load
 * listener stores the returned ad, which canShow checks and showAd plays after installing the
 * playback listener. Statuses go to whichever callback is set on the instance when an event fires.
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

public final class MediationInterstitialFull extends BaseAd {
    /**
     * Slot code id sent with each load request; being public and mutable, a change affects later
     * loads only.
     */
    public String mMediaId = "102652017";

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
        // Listeners are recreated before each request, so the next showAd installs the newest
        // playback listener.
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
        // False when no ad is stored; otherwise the SDK's mediation manager decides whether the
        // stored ad can play.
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
        // The playback listener is attached only now, so playback statuses go to the callback
        // current at the time of the events.
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(context);
    }

    private void initListeners() {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(Const.TAG, "InterstitialFull onError code = " + code + " msg = " + message);
                // A load failure only reports ERROR; no retry starts here.
                callback(ADsCallback.Status.ERROR);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(Const.TAG, "InterstitialFull onFullScreenVideoLoaded");
                // The loaded ad is kept here and replaced again by the cached-ad event; a stored ad
                // still unshown is released first.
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
                // Replaces the stored ad without destroying the previous one, and sends no status.
                mTTFullScreenVideoAd = ad;
            }

        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            // Show and click only log. Close, finish and skip map to CLOSE, COMPLETE and SKIPPED.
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
        // Frees the ad's mediation resources but leaves the field set; a later load or cache event
        // replaces it.
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }
}
