// Stand-in for the nend SDK's native video ad loader
// (net.nend.android.ad.nativevideo.cache.NativeVideoLoader): only what its callers read. It has
// no ad server and no network.
package net.nend.android.ad.nativevideo.cache;

import android.graphics.Bitmap;

import net.nend.android.ad.data.video.VideoAd;
import net.nend.android.ad.reactive.Observable;
import net.nend.android.ad.reactive.Observables;
import net.nend.android.internal.utilities.image.BitmapStore;
import net.nend.android.internal.utilities.video.NendVideoAdClientError;
import net.nend.android.vast.AdException;

public class NativeVideoLoader {
    /** When the ad request started, in ms. */
    long startTime;
    CacheManager cacheManager;

    /** The ad's thumbnail; with no network, only one already in the bitmap store loads. */
    static Observable<Bitmap> loadBitmap(VideoAd ad) {
        Bitmap bitmap = BitmapStore.get(ad.thumbnailUrl);
        if (bitmap == null) {
            return Observables.error(new AdException(NendVideoAdClientError.FAILED_AD_DOWNLOAD));
        }
        return Observables.just(bitmap);
    }

    /** A normal native ad in place of the video ad; it needs the ad server, so it fails. */
    Observable<? extends VideoAd> loadFallback() {
        return Observables.error(new AdException(NendVideoAdClientError.FAILED_AD_DOWNLOAD));
    }

    /** Takes back a deactivated ad's data; the stand-in holds nothing for it. */
    public void release(VideoAd ad) {
    }
}
