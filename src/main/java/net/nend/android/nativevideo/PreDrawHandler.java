/*
 * Pre-draw hook that updates the presenter's layout before each frame; returning true lets the
 * draw go ahead.
 */
package net.nend.android.nativevideo;

import android.view.ViewTreeObserver;

class PreDrawHandler implements ViewTreeObserver.OnPreDrawListener {

    final NativeVideoPresenter presenter;

    PreDrawHandler(NativeVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onPreDraw() {
        presenter.updateLayout();
        return true;
    }
}
