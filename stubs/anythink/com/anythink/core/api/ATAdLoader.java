/*
 * Stand-in for the Taku (AnyThink) ad SDK, which no package registry serves: not the SDK, only
 * what this app's wrappers call. One loader serves every format. It answers on the main looper:
 * loaded for a non-empty placement id, load failed for an empty one. Showing puts a plain view
 * reading "Ad" into the container (or over the activity for full-screen formats) and reports the
 * show; a rewarded format then reports its reward; a tap on the ad closes it and reports dismissal.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class ATAdLoader {
    /** What the stand-in's one ad network bids and calls itself; tests may change them. */
    public static double networkEcpm = 1.5;
    public static String networkName = "StandIn";
    public static String networkCurrency = "CNY";

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(String error);

        void onAdShow(ATAdInfo info);

        void onReward(ATAdInfo info);

        void onAdClose(ATAdInfo info);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final String format;
    private final Listener listener;
    private boolean ready;

    public ATAdLoader(Context context, String placementId, String format, Listener listener) {
        this.placementId = placementId;
        this.format = format;
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            ready = placementId != null && !placementId.isEmpty();
            if (ready) {
                listener.onAdLoaded();
            } else {
                listener.onAdLoadFailed("empty placement id");
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        ViewGroup parent = container != null ? container : activity.findViewById(android.R.id.content);
        ATAdInfo info = new ATAdInfo(placementId, format, networkEcpm, networkName, networkCurrency);
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 214, 102));
        view.setTextColor(Color.BLACK);
        view.setOnClickListener(v -> {
            parent.removeView(v);
            listener.onAdClose(info);
        });
        main.post(() -> {
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow(info);
            if (format.equals("RewardedVideo")) {
                listener.onReward(info);
            }
        });
    }
}
