/*
 * Async load request for an image url that reads only the image's dimensions. Decoding with
 * inJustDecodeBounds fills outWidth and outHeight without building a bitmap, and the raw bytes are
 * kept with them in a DecodedImage.
 */
package net.nend.android.ad.view.media;

import android.graphics.BitmapFactory;

import net.nend.android.internal.utilities.AsyncLoader;

class ImageSizeLoadable implements AsyncLoader.Loadable<AdWebView.DecodedImage> {
    final String url;

    ImageSizeLoadable(AdWebView view, String url) {
        this.url = url;
    }

    @Override
    public String getRequestUrl() {
        return url;
    }

    @Override
    public AdWebView.DecodedImage decode(byte[] response) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(response, 0, response.length, options);
        // Bytes that cannot be decoded leave both sizes at -1.
        return new AdWebView.DecodedImage(response, options.outWidth, options.outHeight);
    }
}
