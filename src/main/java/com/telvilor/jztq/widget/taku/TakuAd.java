/*
 * Wraps an ATAdLoader for one placement and passes its events to a replaceable Callback. The
 * static load() builds the subclass for the configured form, which supplies the SDK format name,
 * and starts loading at once. show() plays a ready ad. During a load it parks the request for
 * onAdLoaded to play, and otherwise it reports onAdError. Every Callback method is a no-op by
 * default, so users override only the events they need.
 */
package com.telvilor.jztq.widget.taku;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;
import com.telvilor.jztq.widget.ads.config.SimpleAdConfig;
import com.telvilor.jztq.widget.ads.core.Ad;

/**
 * Taku（AnyThink）SDK 上的广告封装：一个实例对应一个广告位，SDK 的事件转给当前回调
 */
public abstract class TakuAd implements Ad {
    protected final SimpleAdConfig config;
    /** SDK 里的广告形式名，如 "Banner"、"RewardedVideo" */
    private final String format;
    protected Callback callback;
    private ATAdLoader loader;
    private boolean loading;
    /** a show asked for while the ad was still loading, done once it has loaded */
    private Activity pendingActivity;
    private ViewGroup pendingContainer;

    protected TakuAd(SimpleAdConfig config, String format) {
        this.config = config;
        this.format = format;
    }

    /**
     * 按配置的广告形式创建对应的封装并开始加载
     */
    public static Ad load(Context context, SimpleAdConfig config, Callback listener) {
        TakuAd ad;
        switch (config.getAdType()) {
            case Banner:
                ad = new TakuBannerAd(config);
                break;
            case Native:
                ad = new TakuNativeAd(config);
                break;
            case Insert:
                ad = new TakuInsertAd(config);
                break;
            case Reward:
                ad = new TakuRewardAd(config);
                break;
            // Splash lands here. A null form makes the switch throw NullPointerException.
            default:
                ad = new TakuSplashAd(config);
                break;
        }
        ad.load(context, listener);
        return ad;
    }

    @Override
    public void load(Context context, Callback listener) {
        // A null listener keeps the callback set by an earlier load or a setter, so a reload can
        // pass null.
        if (listener != null) {
            callback = listener;
        }
        loading = true;
        loader = new ATAdLoader(context, config.getPlacementId(), format, new ATAdLoader.Listener() {
            @Override
            public void onAdLoaded() {
                // This is cleared before the callback runs, so a show() made from inside
                // onAdLoaded is not parked again.
                loading = false;
                if (callback != null) callback.onAdLoaded(TakuAd.this);
                // This plays a show() that was asked for during the load. pendingActivity acts as
                // the flag, since pendingContainer may be null for full screen.
                if (pendingActivity != null) {
                    loader.show(pendingActivity, pendingContainer);
                    pendingActivity = null;
                }
            }

            @Override
            public void onAdLoadFailed(String error) {
                loading = false;
                // On failure a parked show is dropped, and the caller hears of it only through
                // onAdLoadedFailed.
                pendingActivity = null;
                if (callback != null) callback.onAdLoadedFailed(TakuAd.this, error);
            }

            @Override
            public void onAdShow(ATAdInfo info) {
                if (callback != null) callback.onShowedAd(TakuAd.this, info);
            }

            @Override
            public void onReward(ATAdInfo info) {
                // The reward is reported as the placement id from the SDK info, with an amount of
                // 1.
                if (callback != null) callback.onRewarded(TakuAd.this, info.getPlacementId(), 1);
            }

            @Override
            public void onAdClose(ATAdInfo info) {
                if (callback != null) callback.onAdDismissed(TakuAd.this, info);
            }
        });
        loader.load();
    }

    public Callback getCallback() {
        return callback;
    }

    /**
     * container 为 null 时全屏展示。还在加载时等加载成功后再展示；没有可展示的广告（未加载、
     * 加载失败或已展示过）时报 onAdError
     */
    @Override
    public void show(Activity activity, ViewGroup container) {
        if (loader != null && loader.isAdReady()) {
            loader.show(activity, container);
        } else if (loading) {
            // A second show() during the same load replaces the parked one, so only the last
            // request plays.
            pendingActivity = activity;
            pendingContainer = container;
        } else if (callback != null) {
            // The placement id is passed as the error code. With no callback set, the call does
            // nothing.
            callback.onAdError(config.getPlacementId(), "no ad to show");
        }
    }

    /**
     * 各形式回调的共同基类，方法默认什么都不做
     */
    public static class Callback {
        public void onAdLoaded(Ad ad) {
        }

        public void onAdLoadedFailed(Ad ad, String error) {
        }

        public void onAdError(String code, String msg) {
        }

        public void onShowedAd(Ad ad, ATAdInfo atAdInfo) {
        }

        public void onAdDismissed(Ad ad, ATAdInfo atAdInfo) {
        }

        public void onRewarded(Ad ad, String reward, int amount) {
        }
    }
}
