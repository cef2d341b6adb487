package com.google.ads.consent;

/**
 * Stand-in for the consent library's ConsentFormListener, under the library's obfuscated names.
 */
public abstract class ConsentFormListener {

    /** The form loaded (obfuscated onConsentFormLoaded). */
    public void a() {
    }

    /** The form opened (obfuscated onConsentFormOpened). */
    public void b() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }
}
