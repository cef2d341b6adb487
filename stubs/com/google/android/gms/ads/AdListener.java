package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener, with the one event the project listens to.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
