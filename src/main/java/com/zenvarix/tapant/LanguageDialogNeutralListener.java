/*
 * Dialog button handler bound to the language activity that ignores clicks, so pressing it changes
 * nothing in the activity.
 */
package com.zenvarix.tapant;

import android.content.DialogInterface;

class LanguageDialogNeutralListener implements DialogInterface.OnClickListener {
    final LanguageActivity activity;

    LanguageDialogNeutralListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
