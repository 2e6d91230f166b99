/*
 * Loads and shows a reward video ad from one slot through the ad SDK, mapping its load, playback
 * and reward events to ADsCallback statuses. loadAd rebuilds the listeners and sends the request,
 * and the load listener stores the returned ad. canShow checks that ad; showAd installs the
 * playback listener, clears the reward flag and plays it. The flag lets one showing report REWARD
 * at most once, although two SDK events can each report the reward.
 */
package org.cyrovan.ad.pangle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cyrovan.ad.ADsCallback;

public class MediationReward extends BaseAd {

    /**
     * Slot code id sent with every load request.
     */
    public String mMediaId = "102651438";
    private TTRewardVideoAd mTTRewardVideoAd;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * Set by the first valid reward event of a showing and cleared by showAd.
     */
    private boolean mRewardSent;

    @Override
    public void loadAd(Context context) {
        AdSlot adNativeSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .build();

        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(context);
        initListeners();
        // The result arrives through mRewardVideoListener; LOADED or ERROR goes to the callback
        // set when it fires.
        adNativeLoader.loadRewardVideoAd(adNativeSlot, mRewardVideoListener);
    }


    @Override
    public boolean canShow() {
        if (mTTRewardVideoAd == null) {
            return false;
        }
        // False when no ad is stored; otherwise readiness is whatever the SDK mediation manager
        // reports.
        return mTTRewardVideoAd.getMediationManager().isReady();
    }

    @Override
    public void showAd(Activity context) {
        if (mTTRewardVideoAd == null) {
            Log.e(Const.TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        // Cleared before each showing so each viewing can send REWARD once; without this, any
        // showing after the first would never send it.
        mRewardSent = false;
        mTTRewardVideoAd.showRewardVideoAd(context);
    }

    private void initListeners() {
        //在广告请求用结束后，无论成功或失败都会有回调。如果成功，视频缓存成功后，有缓存的回调。


        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(Const.TAG, "reward load fail: errCode: " + code + ", errMsg: " + message);
                // Load failures and playback failures both send ERROR, so a callback cannot tell
                // them apart by status alone.
                callback(ADsCallback.Status.ERROR);
            }


            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(Const.TAG, "reward load success");
                // The ad is stored before LOADED so a callback that calls canShow or showAd finds
                // it. A stored ad still unshown is released before this one replaces it.
                if (canShow()) onDestroy();
                mTTRewardVideoAd = ad;
                callback(ADsCallback.Status.LOADED);
            }


            @Override
            public void onRewardVideoCached() {
                Log.e(Const.TAG, "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(Const.TAG, "reward cached success 2");
                // Replaces the stored ad without destroying the previous one and without sending a
                // status.
                mTTRewardVideoAd = ad;
            }

        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.e(Const.TAG, "reward show");
                // Only the reward ad reports SHOWED; the interstitial classes just log this event.
                callback(ADsCallback.Status.SHOWED);
            }

            @Override
            public void onAdVideoBarClick() {
                Log.e(Const.TAG, "reward click");
            }

            @Override
            public void onAdClose() {
                Log.e(Const.TAG, "reward close");
                callback(ADsCallback.Status.CLOSE);

            }

            @Override
            public void onVideoComplete() {
                Log.e(Const.TAG, "reward onVideoComplete");
                callback(ADsCallback.Status.COMPLETE);

            }

            @Override
            public void onVideoError() {
                Log.e(Const.TAG, "reward onVideoError");
                callback(ADsCallback.Status.ERROR);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.e(Const.TAG, "reward onRewardVerify");
                // Verify and arrival both report the reward: REWARD is sent once a view, and only
                // when the reward is valid.
                if (rewardVerify && !mRewardSent) {
                    mRewardSent = true;
                    callback(ADsCallback.Status.REWARD);
                }
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.e(Const.TAG, "reward onRewardArrived");
                // Example: a valid verify sets the flag and sends REWARD, so a valid arrival
                // afterwards sends nothing. An invalid first event leaves the flag clear for the
                // second one.
                if (isRewardValid && !mRewardSent) {
                    mRewardSent = true;
                    callback(ADsCallback.Status.REWARD);
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.e(Const.TAG, "reward onSkippedVideo");
                callback(ADsCallback.Status.SKIPPED);
            }
        };

    }

    /**
     * 销毁广告
     */
    @Override
    public void onDestroy() {
        // Frees the ad's mediation resources but leaves the field set. It is also called before a
        // ready ad is replaced on load.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }
}
