// Stand-in for the Unity Ads SDK, which no reachable registry serves: a plain view that names the
// network once a banner "loads" for a non-empty placement.
package com.unity3d.services.banners;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

public class BannerView extends TextView {

    private final String placementId;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void load() {
        Log.i("Unity", "banner load " + placementId);
        // Sets a label instead of fetching a banner; the size is unused.
        if (!placementId.isEmpty()) {
            setText("Unity banner ad");
        }
    }
}
