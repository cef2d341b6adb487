/*
 * Screen broadcast receiver: screen off pauses playback and hides the controls if they are
 * showing, and screen on resumes playback.
 */
package net.nend.android.nativevideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ScreenStateReceiver extends BroadcastReceiver {

    final NativeVideoPresenter presenter;

    ScreenStateReceiver(NativeVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            presenter.resume();
            // The redraw happens only while the presenter's window is visible.
            if (presenter.windowVisible) {
                presenter.invalidate();
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            presenter.pause();
            View controlView = presenter.controlView;
            // controlView may be null; hiding is skipped unless the controls are currently shown.
            if (controlView != null && controlView.getVisibility() == View.VISIBLE) {
                presenter.hideControls();
            }
        }
    }
}
