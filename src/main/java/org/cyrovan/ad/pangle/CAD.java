/*
 * Static entry point that keeps one lazily created full-screen interstitial, half-screen
 * interstitial and reward ad for the whole process, and routes callers' requests to them. Callers
 * load first, through the load methods or the has* checks (which also start loads), and show
 * later. A show call first installs the caller's ADsCallback on the instances. From then on that
 * caller receives every later status from those instances, including the results of loads still
 * pending. showMixAd prefers the reward ad over the cover ads and reports rewards through a
 * RewardCallback.
 */
package org.cyrovan.ad.pangle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.cyrovan.ad.ADsCallback;

/**
 * 广告入口类
 * 1. 如果只要显示一种类型的广告可以直接调用showCover或showReward,两者的方法和回调是区分开的；
 * 2. 如果要在多种广告之间进行切换，使用showMixAd；
 */
public class CAD {

    /**
     * Shared by every caller and created by whichever method touches them first; the last callback
     * set on each wins.
     */
    private static MediationInterstitialFull mediationInterstitialFull;
    private static MediationInterstitialHalf mediationInterstitialHalf;
    private static MediationReward rewardVideoAD;

    /**
     * 请求所缺少的权限
     */
    public static void requestPermission(Activity context) {
        checkAndRequestPermission(context);
    }

    /**
     * 请求读手机状态和定位权限
     */
    private static void checkAndRequestPermission(Activity context) {
        // Each permission is checked on its own, so only missing ones are asked for. For example,
        // with phone state granted, only the two location permissions are requested.
        List<String> lackedPermission = new ArrayList<>();
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 权限都已经有了，不需要再次请求
        if (lackedPermission.size() == 0) {
            return;
        }
        // 请求所缺少的权限
        String[] requestPermissions = new String[lackedPermission.size()];
        lackedPermission.toArray(requestPermissions);
        context.requestPermissions(requestPermissions, 1024);
    }

    /**
     * step1 请求一次广告
     */
    public static void loadRewardAd(Activity context) {
        // A load starts whenever no ready ad is held, so a call made while an earlier load is
        // still pending sends another request.
        if (rewardVideoAD == null) {
            rewardVideoAD = new MediationReward();
        }
        if (!rewardVideoAD.canShow()) {
            rewardVideoAD.loadAd(context);
        }
    }

    /**
     * step2 展示奖励视频广告，广告未就绪时重新请求一次广告
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void showReward(Activity context, ADsCallback callback) {
        // isNoAd returns false, so this branch is not taken: it would report REWARD without
        // showing anything.
        if (isNoAd()) {
            callback.call(ADsCallback.Status.REWARD);
            return;
        }
        if (rewardVideoAD == null) {
            rewardVideoAD = new MediationReward();
        }
        // Set before showing or loading, so this callback gets the statuses of the showing or the
        // LOADED/ERROR of the new load.
        rewardVideoAD.setADsCallback(callback);
        if (rewardVideoAD.canShow()) {
            rewardVideoAD.showAd(context);
        } else {
            // When no ad is ready, only a load starts; showReward must be called again to show the
            // ad once LOADED arrives.
            rewardVideoAD.loadAd(context);
        }
    }

    /**
     * 是否准备好广告
     */
    private static boolean hasRewardAd(Activity context) {
        return hasRewardAd(context, true);
    }

    /**
     * 是否准备好广告，未准备好时立即加载
     *
     * @param isLoad 未使用
     */
    public static boolean hasRewardAd(Activity context, boolean isLoad) {
        // canShow is read again right after loadAd starts, so true means an ad was ready at that
        // moment.
        if (rewardVideoAD == null) {
            rewardVideoAD = new MediationReward();
        }
        if (!rewardVideoAD.canShow()) {
            rewardVideoAD.loadAd(context);
        }
        return rewardVideoAD.canShow();
    }

    /**
     * 是否准备好广告
     */
    public static boolean hasCoverAd(Activity context) {
        if (mediationInterstitialFull == null) {
            mediationInterstitialFull = new MediationInterstitialFull();
        }
        if (mediationInterstitialHalf == null) {
            mediationInterstitialHalf = new MediationInterstitialHalf();
        }
        // Each slot that is not ready starts a new load.
        if (!mediationInterstitialFull.canShow()) {
            mediationInterstitialFull.loadAd(context);
        }
        if (!mediationInterstitialHalf.canShow()) {
            mediationInterstitialHalf.loadAd(context);
        }
        return mediationInterstitialFull.canShow() || mediationInterstitialHalf.canShow();
    }

    /**
     * step1 请求一次广告
     */
    public static void loadCoverAd(Activity context) {
        if (mediationInterstitialFull == null) {
            mediationInterstitialFull = new MediationInterstitialFull();
        }
        if (mediationInterstitialHalf == null) {
            mediationInterstitialHalf = new MediationInterstitialHalf();
        }
        if (!mediationInterstitialFull.canShow()) {
            mediationInterstitialFull.loadAd(context);
        }
        if (!mediationInterstitialHalf.canShow()) {
            mediationInterstitialHalf.loadAd(context);
        }
    }

    /**
     * 无回调时不展示广告
     */
    private static void showCover(Activity context) {
        showCover(context, null);
    }

    /**
     * step2 展示封面广告
     */
    public static void showCover(Activity context, ADsCallback callback) {
        // Without a callback nothing happens, not even a load; the one-argument overload always
        // ends here.
        if (callback == null) return;
        if (isNoAd()) {
            callback.call(ADsCallback.Status.REWARD);
            return;
        }
        if (mediationInterstitialFull == null) {
            mediationInterstitialFull = new MediationInterstitialFull();
        }
        if (mediationInterstitialHalf == null) {
            mediationInterstitialHalf = new MediationInterstitialHalf();
        }

        mediationInterstitialHalf.setADsCallback(callback);
        mediationInterstitialFull.setADsCallback(callback);

        // Full-screen is tried before half-screen.
        if (mediationInterstitialFull.canShow()) {
            mediationInterstitialFull.showAd(context);
        } else if (mediationInterstitialHalf.canShow()) {
            mediationInterstitialHalf.showAd(context);
        } else {
            // Both loads restart and NO_AD is reported at once; their LOADED or ERROR later reach
            // the same callback.
            mediationInterstitialFull.loadAd(context);
            mediationInterstitialHalf.loadAd(context);
            callback.call(ADsCallback.Status.NO_AD);
        }
    }

    /**
     * Step1. 初始化广告sdk
     */
    public static void init(Context context) {

        // isNoAd returns false, so the SDK holder is always initialised here.
        if (isNoAd()) {
            return;
        }
        TTAdManagerHolder.init(context);
    }

    /**
     * 是否含有封面或视频广告
     */
    public static boolean hasMixAd(Activity context) {
        // The || short-circuits: when a cover slot is ready, hasRewardAd is not called and no
        // reward load starts.
        return hasCoverAd(context) || hasRewardAd(context);
    }

    /**
     * 封面广告和视频广告交叉播放
     *
     * @param context  上下文
     * @param callback 结果回调,当需要提供视频广告回调时调用
     */
    public static boolean showMixAd(Activity context, final RewardCallback callback) {
        if (hasRewardAd(context)) {
            Toast.makeText(context, "观看完整广告可获得奖励", Toast.LENGTH_SHORT).show();
            // RewardCallback runs only on REWARD. MediationReward sends that at most once per
            // showAd.
            CAD.showReward(context, status -> {
                if (status == ADsCallback.Status.REWARD) {
                    callback.call();
                }
            });
        } else if (hasCoverAd(context)) {
            CAD.showCover(context, status -> {
                if (status == ADsCallback.Status.REWARD) {
                    callback.call();
                }
            });
        } else {
            // Both has* checks above have started loads, so a later call may succeed.
            Toast.makeText(context, "广告加载中,请等一会", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isNoAd() {
        return false;
    }
}
