/*
 * Receives button clicks from the rating dialog library; it holds the launcher, but its handler
 * ignores every result code.
 */
package com.zenvarix.tapant;

import hotchemi.android.rate.OnClickButtonListener;

/**
 * App rater implementation.
 */
class RateDialogListener implements OnClickButtonListener {

    final AndroidLauncher launcher;

    RateDialogListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClickButton(int result) {
    }
}
