/*
 * Stand-in for the Pangle (TT) ad SDK, which no registry here serves and which is an outside ad
 * service: a plain replacement whose reward video loads, shows and completes at once, so that the
 * app's own listener code runs. It shows no ad and reaches no network.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {

    /** The real SDK asks for phone-state and location permissions here; the stand-in needs none. */
    public void requestPermissionIfNecessary(Context context) {
    }

    /** Loading posts the ad to the main thread, then reports it cached, as a real load would. */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
                        listener.onRewardVideoAdLoad(ad);
                        listener.onRewardVideoCached();
                        listener.onRewardVideoCached(ad);
                    }
                });
            }
        };
    }
}
