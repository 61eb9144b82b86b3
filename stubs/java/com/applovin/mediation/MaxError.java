// Stand-in for the AppLovin MAX SDK, which no reachable registry serves: only what the app calls.
package com.applovin.mediation;

/**
 * Lacks the SDK's getCode and getMessage.
 */
public interface MaxError {
}
