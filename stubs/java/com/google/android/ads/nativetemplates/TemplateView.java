// Stand-in for the AdMob native template view, which no reachable registry serves: a plain view
// that names the network once it is handed a native ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends TextView {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets fixed text; the SDK template binds the ad's assets.
     */
    public void setNativeAd(NativeAd nativeAd) {
        setText("AdMob native ad");
    }
}
