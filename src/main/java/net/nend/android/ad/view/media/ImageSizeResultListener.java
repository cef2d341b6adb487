/*
 * Passes the decoded image from the async load to AdWebView.handleDecodedImage; only the result is
 * forwarded.
 */
package net.nend.android.ad.view.media;

import net.nend.android.internal.utilities.AsyncLoader;

class ImageSizeResultListener implements AsyncLoader.LoadListener<AdWebView.DecodedImage> {
    final AdWebView view;

    ImageSizeResultListener(AdWebView view) {
        this.view = view;
    }

    @Override
    public void onResult(AdWebView.DecodedImage result, Exception exception) {
        view.handleDecodedImage(result);
    }
}
