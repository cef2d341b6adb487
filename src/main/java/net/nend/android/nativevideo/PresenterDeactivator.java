/*
 * Deactivation hook that pauses the presenter, releases its resources and then clears its ad
 * reference, in that order.
 */
package net.nend.android.nativevideo;

class PresenterDeactivator implements NativeVideoAd.Deactivatable {

    final NativeVideoPresenter presenter;

    PresenterDeactivator(NativeVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDeactivate() {
        presenter.pause();
        presenter.releaseResources();
        presenter.ad = null;
    }
}
