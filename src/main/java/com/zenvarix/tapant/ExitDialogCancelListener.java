/*
 * Dialog button handler that takes no action on click, leaving the launcher activity running.
 */
package com.zenvarix.tapant;

import android.content.DialogInterface;

class ExitDialogCancelListener implements DialogInterface.OnClickListener {
    final AndroidLauncher launcher;

    ExitDialogCancelListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
