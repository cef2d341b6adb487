/*
 * Stores a downloaded bitmap in BitmapStore under the url given at construction and passes it on.
 * A null bitmap instead becomes an error observable carrying FAILED_AD_DOWNLOAD, so downstream
 * steps see either a stored bitmap or a download failure.
 */
package net.nend.android.ad.nativevideo.cache;

import android.graphics.Bitmap;

import net.nend.android.vast.AdException;
import net.nend.android.ad.reactive.Mapper;
import net.nend.android.ad.reactive.Observable;
import net.nend.android.ad.reactive.Observables;
import net.nend.android.internal.utilities.cache.BitmapStore;
import net.nend.android.internal.utilities.video.NendVideoAdClientError;

final class BitmapCacheSaver implements Mapper<Bitmap, Observable<? extends Bitmap>> {
    final String url;
    final Bitmap bitmap;

    BitmapCacheSaver(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public Observable<? extends Bitmap> apply(Bitmap bitmap) {
        if (bitmap != null) {
            // The bitmap is stored under its url before it is emitted.
            BitmapStore.save(url, bitmap);
            return Observables.just(bitmap);
        } else {
            // A null bitmap ends the stream with an error rather than emitting null.
            return Observables.error(new AdException(NendVideoAdClientError.FAILED_AD_DOWNLOAD));
        }
    }
}
