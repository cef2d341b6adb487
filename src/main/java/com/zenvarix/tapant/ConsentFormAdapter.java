/*
 * Consent-form listener that only shows the form as soon as it finishes loading. Opening, closing
 * and errors are ignored, so none of these callbacks loads any ads.
 */
package com.zenvarix.tapant;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormAdapter extends ConsentFormListener {
    final AndroidLauncher launcher;

    ConsentFormAdapter(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onConsentFormLoaded() {
        this.launcher.consentForm.show();
    }

    @Override
    public void onConsentFormOpened() {
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    @Override
    public void onConsentFormError(String reason) {
    }
}
