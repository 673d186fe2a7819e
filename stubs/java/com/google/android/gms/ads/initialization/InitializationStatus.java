/*
 * Stand-in for the AdMob SDK, which no registry serves: no ad network here; every load fills at
 * once with a placeholder ad.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
