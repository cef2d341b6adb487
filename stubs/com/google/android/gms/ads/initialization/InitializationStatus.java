package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus: a type only.
 */
public interface InitializationStatus {
}
