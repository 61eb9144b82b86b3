// Stand-in for the Unity Ads SDK, which no reachable registry serves: initialised by a non-empty
// game id; a load for a non-empty placement succeeds, one for an empty placement fails; load and
// show are logged.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UnityAds {

    public enum UnityAdsLoadError { INVALID_ARGUMENT }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static boolean initialized;

    public static void initialize(Context context, String gameId, boolean testMode) {
        // Set at once from the game id alone, with no network initialisation as Unity does;
        // context and testMode are ignored.
        initialized = !gameId.isEmpty();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        Log.i("Unity", "interstitial load " + placementId);
        // The listener is called synchronously, even before initialisation, whereas Unity loads
        // asynchronously.
        if (placementId.isEmpty()) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "empty placement id");
        } else {
            listener.onUnityAdsAdLoaded(placementId);
        }
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        Log.i("Unity", "interstitial show " + placementId);
        if (placementId.isEmpty()) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "empty placement id");
        } else {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        }
    }
}
