// Stand-in for the AppLovin MAX SDK, which no reachable registry serves: a plain view that names
// the network once a banner "loads" for a non-empty unit id.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

public class MaxAdView extends TextView {

    private final String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    /**
     * Sets fixed text at once; the SDK fetches an ad asynchronously.
     */
    public void loadAd() {
        Log.i("AppLovin", "banner load " + adUnitId);
        if (!adUnitId.isEmpty()) {
            setText("AppLovin banner ad");
        }
    }
}
