/*
 * Banner wrapper that loads with SDK format "Banner". setBannerCallback replaces the callback
 * outright, null included.
 */
package com.telvilor.jztq.widget.taku;

import com.telvilor.jztq.widget.ads.config.SimpleAdConfig;

public class TakuBannerAd extends TakuAd {
    public TakuBannerAd(SimpleAdConfig config) {
        super(config, "Banner");
    }

    public void setBannerCallback(OnBannerCallback callback) {
        this.callback = callback;
    }

    public static class OnBannerCallback extends Callback {
    }
}
