/*
 * Immutable pair of a placement id and an ad form, built through config(). TakuAd.load reads the
 * form to choose the wrapper and the id to load it.
 */
package com.telvilor.jztq.widget.ads.config;

import com.telvilor.jztq.widget.ads.core.AdType;

/**
 * 广告位 id 和广告形式
 */
public class SimpleAdConfig {
    private final String placementId;
    private final AdType adType;

    private SimpleAdConfig(String placementId, AdType adType) {
        this.placementId = placementId;
        this.adType = adType;
    }

    public static SimpleAdConfig config(String placementId, AdType adType) {
        return new SimpleAdConfig(placementId, adType);
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdType getAdType() {
        return adType;
    }
}
