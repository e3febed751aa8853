/*
 * Ad forms. TakuAd.load maps each one to a wrapper, with Splash as its default.
 */
package com.telvilor.jztq.widget.ads.core;

public enum AdType {
    Banner, Native, Insert, Reward, Splash
}
