/*
 * Interstitial wrapper with SDK format "Interstitial". Its one-argument show passes a null
 * container, which TakuAd plays full screen, and its setter replaces the callback, null included.
 */
package com.telvilor.jztq.widget.taku;

import android.app.Activity;

import com.telvilor.jztq.widget.ads.config.SimpleAdConfig;

public class TakuInsertAd extends TakuAd {
    public TakuInsertAd(SimpleAdConfig config) {
        super(config, "Interstitial");
    }

    public void setInsertAdCallback(OnInsertAdCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public static class OnInsertAdCallback extends Callback {
    }
}
