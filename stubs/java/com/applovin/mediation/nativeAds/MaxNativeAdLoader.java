// Stand-in for the AppLovin MAX SDK, which no reachable registry serves: a load for a non-empty
// unit id hands a native ad view to the listener, one for an empty id fails.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener at once; the SDK answers asynchronously.
     */
    public void loadAd() {
        Log.i("AppLovin", "native load " + adUnitId);
        if (adUnitId.isEmpty()) {
            listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
            });
        } else {
            listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() {
            });
        }
    }
}
