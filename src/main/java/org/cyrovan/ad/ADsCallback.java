package org.cyrovan.ad;

/**
 * 所有广告触发状态回调
 */
public interface ADsCallback {
    /**
     * Each constant is passed to call as one step of a single ad's life; the interstitial classes
     * never send SHOWED or REWARD, and CAD itself sends REWARD and NO_AD.
     */
    enum Status {
        /**
         * call时 表示没有对应类型的广告
         */
        NO_AD,
        /**
         * call时 表示当前广告还没加载完毕
         */
        NOT_READY,
        /**
         * call时 表示当前广告加载完成
         */
        LOADED,
        /**
         * call时 表示奖励广告已显示
         */
        SHOWED,
        /**
         * call时 表示封面广告或奖励广告已跳过
         */
        SKIPPED,
        /**
         * call时 表示奖励已发放
         */
        REWARD,
        /**
         * call时 表示广告视频已播放完毕
         */
        COMPLETE,
        /**
         * call时 表示广告已关闭
         */
        CLOSE,
        /**
         * call时 表示加载或播放失败
         */
        ERROR
    }

    /**
     * 广告状态变化时调用
     */
    void call(Status status);
}
