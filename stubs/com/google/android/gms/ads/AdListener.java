package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener, with the one event the project listens to.
 */
public abstract class AdListener {

    /** The ad closed (the SDK's obfuscated name for onAdClosed). */
    public void a() {
    }
}
