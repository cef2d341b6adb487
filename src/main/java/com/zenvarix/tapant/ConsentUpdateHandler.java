/*
 * Reacts to a consent information update. A non-personalized or personalized status loads ads at
 * once, while any other status builds a consent form through the launcher and loads it instead of
 * loading ads. A failed update falls back to loadAds(false).
 */
package com.zenvarix.tapant;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

class ConsentUpdateHandler implements ConsentInfoUpdateListener {
    final AndroidLauncher launcher;

    ConsentUpdateHandler(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        switch (consentStatus) {
             case NON_PERSONALIZED:
                this.launcher.loadAds(false);
                return;
             case PERSONALIZED:
                this.launcher.loadPersonalizedAds();
                return;
             default:
                // The form is stored on the launcher before load is called, because the shown form
                // listeners call show on launcher.consentForm once loading finishes.
                this.launcher.consentForm = AndroidLauncher.createConsentForm(this.launcher, launcher);
                this.launcher.consentForm.load();
                return;
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        this.launcher.loadAds(false);
    }
}
