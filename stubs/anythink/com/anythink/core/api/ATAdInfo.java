/*
 * Stand-in for the Taku (AnyThink) ad SDK, which no package registry serves: not the SDK, only
 * what this app's wrappers call. Facts about one shown ad, as the app's impression report reads them.
 */
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    private final String placementId;
    private final String format;
    private final double ecpm;
    private final String networkName;
    private final String currency;
    private final String showId = UUID.randomUUID().toString();

    public ATAdInfo(String placementId, String format, double ecpm, String networkName, String currency) {
        this.placementId = placementId;
        this.format = format;
        this.ecpm = ecpm;
        this.networkName = networkName;
        this.currency = currency;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** The stand-in is its own single ad network, so the network's placement is the app's. */
    public String getNetworkPlacementId() {
        return placementId;
    }

    /**
     * This stub always gives 0. The SDK gives the id of the ad network that filled the ad.
     */
    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getSegmentId() {
        return 0;
    }

    public int getAdsourceIndex() {
        return 0;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isHeaderBiddingAdsource() {
        return false;
    }

    public String getShowId() {
        return showId;
    }

    /** "Banner", "Native", "Interstitial", "RewardedVideo" or "Splash" */
    public String getFormat() {
        return format;
    }

    public int getAdSourceAdType() {
        return 0;
    }

    public int getBidType() {
        return 0;
    }
}
