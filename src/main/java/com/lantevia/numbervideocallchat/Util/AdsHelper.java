/*
 * Static AppLovin MAX helpers that mirror Admob: unit ids come from SplashActivity's static
 * fields, and each banner or native call creates a fresh view or loader. The interstitial lives in
 * one shared field, so loadintertitial must run first before showIntertitial can show anything.
 */
package com.lantevia.numbervideocallchat.Util;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.lantevia.numbervideocallchat.SplashActivity;

/**
 * AppLovin MAX interstitial, banner and native ads for the screens, with the unit ids from
 * SplashActivity.
 */
public class AdsHelper {

    static MaxInterstitialAd interstitialAd;

    public static void loadintertitial(Activity activity) {
        // Each call replaces the shared instance, so an interstitial loaded earlier but not yet
        // shown is dropped.
        interstitialAd = new MaxInterstitialAd(SplashActivity.applovininterid, activity);
        interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial that loadintertitial loaded, if it is ready.
     */
    public static void showIntertitial(Activity activity) {
        // The null check covers a show before any load, and isReady() skips the show while loading
        // is still pending or has failed.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    public static void createBannerAd(Activity activity, LinearLayout layout) {
        MaxAdView adView = new MaxAdView(SplashActivity.applovinbannerid, activity);
        layout.addView(adView);
        adView.loadAd();
    }

    /**
     * Puts the loaded native ad's view into the frame.
     */
    public static void createNativeAd(Activity activity, FrameLayout frameLayout) {
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(SplashActivity.applovinnativeid, activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // Clearing the frame first leaves only the newest native view in it when an ad
                // loads again.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
            }
        });
        nativeAdLoader.loadAd();
    }
}
