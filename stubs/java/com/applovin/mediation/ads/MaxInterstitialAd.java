// Stand-in for the AppLovin MAX SDK, which no reachable registry serves: a load for a non-empty
// unit id makes the ad ready; load and show are logged.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

public class MaxInterstitialAd {

    private final String adUnitId;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        Log.i("AppLovin", "interstitial load " + adUnitId);
        ready = !adUnitId.isEmpty();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Only logs; the SDK shows a full-screen ad.
     */
    public void showAd() {
        Log.i("AppLovin", "interstitial show " + adUnitId);
    }
}
