package com.telvilor.jztq.widget.ads.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.telvilor.jztq.widget.taku.TakuAd;

/**
 * 一个广告位：先 load，加载成功后 show 到给定容器
 */
public interface Ad {
    /** listener 为 null 时沿用已设置的回调 */
    void load(Context context, TakuAd.Callback listener);

    /**
     * Meant to follow load. In TakuAd, a null container means full screen.
     */
    void show(Activity activity, ViewGroup container);
}
