/*
 * Click handler for the control overlay: it ignores clicks until the presenter is ready, then
 * hides the controls before starting playback.
 */
package net.nend.android.nativevideo;

import android.view.View;

class ControlClickHandler implements View.OnClickListener {

    final NativeVideoPresenter presenter;

    ControlClickHandler(NativeVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (!presenter.isReady()) {
            return;
        }
        presenter.hideControls();
        presenter.play();
    }
}
