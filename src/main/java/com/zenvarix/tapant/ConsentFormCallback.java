package com.zenvarix.tapant;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

/**
 * Consent form listener. Its closing status decides whether personalized or non-personalized ads
 * are shown.
 */
class ConsentFormCallback extends ConsentFormListener {
    final AndroidLauncher launcher;

    ConsentFormCallback(AndroidLauncher androidLauncher) {
        this.launcher = androidLauncher;
    }

    @Override
    public void onConsentFormLoaded() {
        launcher.consentForm.show();
    }

    @Override
    public void onConsentFormOpened() {
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean bool) {
        // Only an explicit personalized choice enables personalized ads. Every other status,
        // including unknown, uses showAds(false).
        switch (consentStatus) {
            case NON_PERSONALIZED:
                launcher.showAds(false);
                return;
            case PERSONALIZED:
                launcher.showPersonalizedAds();
                return;
            default:
                launcher.showAds(false);
                return;
        }
    }

    @Override
    public void onConsentFormError(String str) {
        // A form error falls back to non-personalized ads.
        launcher.showAds(false);
    }
}
