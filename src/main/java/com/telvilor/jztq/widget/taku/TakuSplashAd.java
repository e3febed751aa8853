/*
 * Splash wrapper with SDK format "Splash" whose callback narrows the close event. The two-argument
 * onAdDismissed forwards to onAdDismissed(Ad) and drops the ad info, so users override the
 * one-argument form; overriding the other one bypasses it.
 */
package com.telvilor.jztq.widget.taku;

import com.anythink.core.api.ATAdInfo;
import com.telvilor.jztq.widget.ads.config.SimpleAdConfig;
import com.telvilor.jztq.widget.ads.core.Ad;

public class TakuSplashAd extends TakuAd {
    public TakuSplashAd(SimpleAdConfig config) {
        super(config, "Splash");
    }

    public void setSplashAdCallback(OnSplashAdCallback callback) {
        this.callback = callback;
    }

    /**
     * 开屏关闭时只报 onAdDismissed(Ad)
     */
    public static class OnSplashAdCallback extends Callback {
        @Override
        public void onAdDismissed(Ad ad, ATAdInfo atAdInfo) {
            onAdDismissed(ad);
        }

        public void onAdDismissed(Ad ad) {
        }
    }
}
