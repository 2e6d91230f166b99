package org.cyrovan.ad.pangle;

/**
 * 奖励回调
 */
public interface RewardCallback {
    /**
     * 只在广告有奖励时调用
     */
    void call();
}
