/*
 * Static helpers that load Google Mobile Ads formats with unit ids read from SplashActivity's
 * static fields at call time, so those fields must be set before any helper runs. The interstitial
 * helper only fills the shared mInterstitialAd slot for a later show, the banner helper builds and
 * attaches its own view, and the native helper hands the loaded ad to a TemplateView.
 */
package com.lantevia.numbervideocallchat.Util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lantevia.numbervideocallchat.SplashActivity;

/**
 * AdMob interstitial, banner and native ads for the screens, with the unit ids from SplashActivity.
 */
public class Admob {

    /**
     * The loaded interstitial, or null until one has loaded or after a load failed.
     */
    public static InterstitialAd mInterstitialAd;

    /**
     * Starts an asynchronous load whose result arrives later on the callback, so right after this
     * returns mInterstitialAd still holds its previous value.
     */
    public static void loadinad(Activity activity) {
        InterstitialAd.load(activity, SplashActivity.admobinterid, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the slot on failure means code that checks for null will not show an ad
                // from an earlier load.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Adds a banner to the container (a ViewGroup in the layout) and loads it.
     */
    public static void loadad(Activity activity, View container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SplashActivity.admobbannerid);
        ((ViewGroup) container).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadAdmobNativeAd(Activity activity, TemplateView template) {
        // Every call builds a new loader and request; the lambda runs once the ad loads and
        // replaces whatever the template showed before.
        AdLoader adLoader = new AdLoader.Builder(activity, SplashActivity.admobnativeid)
                .forNativeAd(nativeAd -> template.setNativeAd(nativeAd))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
