// Stand-in for the Unity Ads SDK, which no reachable registry serves: only what the app calls.
package com.unity3d.services.banners;

public class UnityBannerSize {

    /**
     * Width and height are discarded.
     */
    public UnityBannerSize(int width, int height) {
    }
}
