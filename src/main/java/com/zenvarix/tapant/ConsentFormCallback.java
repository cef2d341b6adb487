/*
 * Listener for the consent form. It shows the form once loaded and, when the user closes it,
 * starts ad loading according to the chosen status. A form error also falls back to
 * loadAds(false), so every close or error path ends in some ad loading.
 */
package com.zenvarix.tapant;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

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
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        // Only an explicit personalized choice enables personalized ads. Every other status,
        // including unknown, uses loadAds(false).
        switch (consentStatus) {
            case NON_PERSONALIZED:
                launcher.loadAds(false);
                return;
            case PERSONALIZED:
                launcher.loadPersonalizedAds();
                return;
            default:
                launcher.loadAds(false);
                return;
        }
    }

    @Override
    public void onConsentFormError(String reason) {
        launcher.loadAds(false);
    }
}
