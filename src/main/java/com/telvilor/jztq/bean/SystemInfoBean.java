/*
 * Startup system info as Gson fills it, holding ad placement ids per ad kind and system settings;
 * ActivityPresenter stores the whole bean in MyApp.systemInfoBean.
 */
package com.telvilor.jztq.bean;

/**
 * 启动时加载的系统信息：各广告位 id 和系统配置
 */
public class SystemInfoBean extends BaseBean {
    private SystemInfo data;

    public SystemInfo getData() {
        return data;
    }

    public static class SystemInfo {
        private AdInfo ad;
        private SystemConfig system;

        public AdInfo getAd() {
            return ad;
        }

        public SystemConfig getSystem() {
            return system;
        }
    }

    /**
     * Placement id per ad kind; MyApp builds its shared splash, reward and insert ads from
     * splashAd, rewardedVideoAd and interstitialAd, and does not use feedAd or bannerAd.
     */
    public static class AdInfo {
        private String rewardedVideoAd;
        private String splashAd;
        private String interstitialAd;
        private String feedAd;
        private String bannerAd;

        public String getRewardedVideoAd() {
            return rewardedVideoAd;
        }

        public String getSplashAd() {
            return splashAd;
        }

        public String getInterstitialAd() {
            return interstitialAd;
        }

        public String getFeedAd() {
            return feedAd;
        }

        public String getBannerAd() {
            return bannerAd;
        }
    }

    /**
     * Settings beyond ads; this class carries just the one page address.
     */
    public static class SystemConfig {
        /** 人工客服页面地址 */
        private String artificialUrl;

        public String getArtificialUrl() {
            return artificialUrl;
        }
    }
}
