// Stand-in for the AppLovin SDK, which no reachable registry serves: only what the app calls.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
