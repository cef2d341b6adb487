/*
 * Chooses between the video ad and the fallback. A non-null pair emits its VideoAd, while a null
 * pair, as ErrorFallbackMapper returns on error, switches to the owner's loadFallback observable.
 */
package net.nend.android.ad.nativevideo.cache;

import android.graphics.Bitmap;

import net.nend.android.ad.data.video.VideoAd;
import net.nend.android.ad.reactive.Mapper;
import net.nend.android.ad.reactive.Observable;
import net.nend.android.ad.reactive.Observables;
import net.nend.android.ad.reactive.Pair;

class VideoFallbackMapper implements Mapper<Pair<VideoAd, Bitmap>, Observable<? extends VideoAd>> {
    final NativeVideoLoader owner;

    VideoFallbackMapper(NativeVideoLoader owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends VideoAd> apply(Pair<VideoAd, Bitmap> pair) {
        if (pair != null) {
            return Observables.just(pair.first);
        } else {
            return owner.loadFallback();
        }
    }
}
