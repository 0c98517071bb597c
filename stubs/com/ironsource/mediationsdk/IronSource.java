// Stand-in for the IronSource ad SDK, which can't be had here. No ads are to be had: every load and
// show reports its failure to the listener on the main thread, after the call has returned.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL, REWARDED_VIDEO }

    private static final IronSourceError NO_FILL = new IronSourceError(606, "No ads to show");
    private static InterstitialListener interstitialListener;

    /**
     * Does nothing here, whereas the real SDK initializes itself with the app key for the given ad
     * units.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        loadBanner(banner, null);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        post(() -> {
            if (banner.listener != null) banner.listener.onBannerAdLoadFailed(NO_FILL);
        });
    }

    /**
     * Always false here; the real SDK reports whether the placement has reached its configured
     * cap.
     */
    public static boolean isBannerPlacementCapped(String placementName) {
        return false;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdLoadFailed(NO_FILL);
        });
    }

    public static void showInterstitial() {
        post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
