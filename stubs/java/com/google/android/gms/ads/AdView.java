// Stand-in for Google Mobile Ads (AdMob), which no reachable registry serves: a plain view that
// names the network once a banner "loads" for a non-empty unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

public class AdView extends TextView {

    private String adUnitId = "";

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored; the SDK's AdView throws if loaded without a size.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", "banner load " + adUnitId);
        if (!adUnitId.isEmpty()) {
            setText("AdMob banner ad");
        }
    }
}
