package com.zenvarix.tapant;

import android.view.View;

/**
 * Forwards a view click to the language activity's startLauncher method.
 */
class LanguageClickListener implements View.OnClickListener {
    final LanguageActivity activity;

    LanguageClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startLauncher();
    }
}
