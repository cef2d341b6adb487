package com.google.ads.consent;

import android.content.Context;

/**
 * Stand-in for the consent library's ConsentForm. Loading reports loaded; showing reports opened,
 * then stores the user's pick (choice, which a test sets) in ConsentInformation and reports it as
 * the form closes. Nothing goes to a network.
 */
public final class ConsentForm {
    public static ConsentStatus choice = ConsentStatus.NON_PERSONALIZED;

    private final ConsentFormListener listener;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    public void load() {
        listener.onConsentFormLoaded();
    }

    /**
     * Closes at once with the preset choice, unlike the real form, which displays a dialog and
     * waits.
     */
    public void show() {
        listener.onConsentFormOpened();
        ConsentInformation.status = choice;
        listener.onConsentFormClosed(choice, false);
    }

    public static final class Builder {
        private ConsentFormListener listener;

        public Builder(Context context) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(listener);
        }
    }
}
