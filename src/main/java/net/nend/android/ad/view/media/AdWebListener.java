/*
 * Forwards AdWebView callbacks to NativeImageAdView. Success shows the web child at index 1 and
 * finishes loading, failure notifies the view's listener, and size checks go to validateSize.
 */
package net.nend.android.ad.view.media;

class AdWebListener implements AdWebView.AdWebViewListener {
    final NativeImageAdView view;

    AdWebListener(NativeImageAdView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
        view.setDisplayedChild(1);
        view.onImageLoaded();
    }

    @Override
    public void onFailure() {
        view.notifyFailure();
    }

    @Override
    public boolean checkSize(int width, int height) {
        return view.validateSize(width, height);
    }
}
