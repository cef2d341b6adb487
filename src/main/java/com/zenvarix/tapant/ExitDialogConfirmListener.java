/*
 * Dialog button handler that closes the launcher activity by calling finish on any click; the
 * button it is attached to decides when.
 */
package com.zenvarix.tapant;

import android.content.DialogInterface;

class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
    final AndroidLauncher launcher;

    ExitDialogConfirmListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.launcher.finish();
    }
}
