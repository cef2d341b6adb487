/*
 * Drops the bitmap half of a (VideoAd, Bitmap) pair and re-emits only the ad as a one-item
 * observable, so a paired stream continues as a stream of ads.
 */
package net.nend.android.ad.nativevideo.cache;

import android.graphics.Bitmap;

import net.nend.android.ad.data.video.VideoAd;
import net.nend.android.ad.reactive.Mapper;
import net.nend.android.ad.reactive.Observable;
import net.nend.android.ad.reactive.Observables;
import net.nend.android.ad.reactive.Pair;

class BitmapToVideoAdMapper implements Mapper<Pair<VideoAd, Bitmap>, Observable<? extends VideoAd>> {
    BitmapToVideoAdMapper(NativeVideoLoader owner) {
    }

    @Override
    public Observable<? extends VideoAd> apply(Pair<VideoAd, Bitmap> pair) {
        return Observables.just(pair.first);
    }
}
