package com.telvilor.jztq.utilsads;

/**
 * BaseActivity 只创建它，广告本身由 widget.taku 里的封装加载和展示
 */
public class BannerAdsUtils {
}
