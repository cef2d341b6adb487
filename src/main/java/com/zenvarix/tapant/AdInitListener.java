/*
 * Callback for the ads SDK's initialization. It keeps a reference to the launcher but takes no
 * action when initialization completes.
 */
package com.zenvarix.tapant;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdInitListener implements OnInitializationCompleteListener {
    final AndroidLauncher launcher;

    AdInitListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
