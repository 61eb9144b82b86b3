// Stand-in for the StartApp SDK, which no reachable registry serves: showing is logged.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        // Only logs, whereas StartApp shows an interstitial.
        Log.i("StartApp", "interstitial show");
    }
}
