/*
 * Dialog button handler that ends the language activity with finish when clicked, whichever button
 * it is wired to.
 */
package com.zenvarix.tapant;

import android.content.DialogInterface;

class LanguageExitListener implements DialogInterface.OnClickListener {
    final LanguageActivity activity;

    LanguageExitListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
