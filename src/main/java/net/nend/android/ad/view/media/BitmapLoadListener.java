/*
 * Hands the async bitmap result to NativeImageAdView.showBitmap. Only the bitmap is forwarded, and
 * showBitmap treats null as failure.
 */
package net.nend.android.ad.view.media;

import android.graphics.Bitmap;

import net.nend.android.internal.utilities.AsyncLoader;

class BitmapLoadListener implements AsyncLoader.LoadListener<Bitmap> {
    final NativeImageAdView view;

    BitmapLoadListener(NativeImageAdView view) {
        this.view = view;
    }

    @Override
    public void onResult(Bitmap result, Exception exception) {
        view.showBitmap(result);
    }
}
