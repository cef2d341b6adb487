package com.google.ads.consent;

import android.content.Context;

/**
 * Stand-in for the consent library's ConsentInformation. An update reports the stored status (the
 * one the consent form last stored, UNKNOWN at first), or fails with updateError when a test sets
 * it. Nothing goes to a network.
 */
public final class ConsentInformation {
    public static ConsentStatus status = ConsentStatus.UNKNOWN;
    public static String updateError;

    private ConsentInformation() {
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    /**
     * Answers synchronously from static fields; the real class queries a server and answers later.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        if (updateError != null) {
            listener.onFailedToUpdateConsentInfo(updateError);
        } else {
            listener.onConsentInfoUpdated(status);
        }
    }
}
