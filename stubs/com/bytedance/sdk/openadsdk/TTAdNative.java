/*
 * Stand-in for the Pangle (TT) ad SDK, which no registry here serves and which is an outside ad
 * service: a plain replacement whose reward video loads, shows and completes at once, so that the
 * app's own listener code runs. It shows no ad and reaches no network.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {

    void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener);

    interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
