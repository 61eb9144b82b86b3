// Stand-in for the AppLovin MAX SDK, which no reachable registry serves: a plain view that names
// the network.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.TextView;

public class MaxNativeAdView extends TextView {

    MaxNativeAdView(Context context) {
        super(context);
        setText("AppLovin native ad");
    }
}
