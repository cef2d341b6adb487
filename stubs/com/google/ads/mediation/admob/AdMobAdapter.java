package com.google.ads.mediation.admob;

/**
 * Stand-in for AdMob's mediation adapter: the key under which ad requests carry their extras.
 */
public final class AdMobAdapter {
}
