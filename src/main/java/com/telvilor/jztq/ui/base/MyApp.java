/*
 * Application object holding process-wide state: its own instance, open activities, the latest
 * system and user info, the risk flag, and shared ads built on demand. Presenters write
 * systemInfoBean, userInfoBean and isNoRisk from their callbacks, and the ad getters read
 * systemInfoBean to build each ad on the first call after it is present.
 */
package com.telvilor.jztq.ui.base;

import android.app.Activity;
import android.app.Application;

import com.telvilor.jztq.bean.SystemInfoBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.widget.ads.config.SimpleAdConfig;
import com.telvilor.jztq.widget.ads.core.AdType;
import com.telvilor.jztq.widget.taku.TakuInsertAd;
import com.telvilor.jztq.widget.taku.TakuRewardAd;
import com.telvilor.jztq.widget.taku.TakuSplashAd;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static MyApp instance;

    /** 打开着的页面，错误码 5005 时全部结束 */
    public static List<Activity> activityList = new ArrayList<>();
    /**
     * Replaced by each successful system-info reply, though ads already built keep the ids they
     * were made with.
     */
    public static SystemInfoBean systemInfoBean;
    public static UserInfoBean userInfoBean;
    /** 风控服务回复本设备无风险时为 true；为 false 时不展示任何广告 */
    public static boolean isNoRisk;

    private TakuSplashAd splashAd;
    private TakuRewardAd rewardAd;
    private TakuInsertAd insertAd;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 共用的开屏、激励、插屏广告，在系统信息到达后用其中的广告位 id 创建；之前为 null
     */
    public TakuSplashAd getSplashAd() {
        // Built on the first call once system info is present and reused afterwards; an earlier
        // call returns null, and a later one builds it.
        if (splashAd == null && systemInfoBean != null) {
            splashAd = new TakuSplashAd(SimpleAdConfig.config(systemInfoBean.getData().getAd().getSplashAd(), AdType.Splash));
        }
        return splashAd;
    }

    public TakuRewardAd getRewardAd() {
        // Same lazy rule as getSplashAd, using the rewarded-video id.
        if (rewardAd == null && systemInfoBean != null) {
            rewardAd = new TakuRewardAd(SimpleAdConfig.config(systemInfoBean.getData().getAd().getRewardedVideoAd(), AdType.Reward));
        }
        return rewardAd;
    }

    public TakuInsertAd getInsertAd() {
        // Same lazy rule as getSplashAd, using the interstitial id.
        if (insertAd == null && systemInfoBean != null) {
            insertAd = new TakuInsertAd(SimpleAdConfig.config(systemInfoBean.getData().getAd().getInterstitialAd(), AdType.Insert));
        }
        return insertAd;
    }
}
