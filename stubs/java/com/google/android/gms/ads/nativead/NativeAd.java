// Stand-in for Google Mobile Ads (AdMob), which no reachable registry serves: only what the app calls.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
