/*
 * Native wrapper loading with SDK format "Native". Its setter replaces the callback even with
 * null, unlike load(), which ignores a null listener.
 */
package com.telvilor.jztq.widget.taku;

import com.telvilor.jztq.widget.ads.config.SimpleAdConfig;

/**
 * 信息流广告，展示到 ATNativeView（一个 ViewGroup）里
 */
public class TakuNativeAd extends TakuAd {
    public TakuNativeAd(SimpleAdConfig config) {
        super(config, "Native");
    }

    public void setNativeAdCallback(OnNativeAdCallback callback) {
        this.callback = callback;
    }

    public static class OnNativeAdCallback extends Callback {
    }
}
