/*
 * Rewarded video wrapper with SDK format "RewardedVideo". show(activity) passes a null container
 * for full screen, and rewards reach onRewarded with an amount of 1.
 */
package com.telvilor.jztq.widget.taku;

import android.app.Activity;

import com.telvilor.jztq.widget.ads.config.SimpleAdConfig;

public class TakuRewardAd extends TakuAd {
    public TakuRewardAd(SimpleAdConfig config) {
        super(config, "RewardedVideo");
    }

    public void setRewardAdCallBack(OnRewardCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public static class OnRewardCallback extends Callback {
    }
}
