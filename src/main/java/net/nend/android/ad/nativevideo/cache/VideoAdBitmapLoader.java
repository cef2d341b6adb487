/*
 * Pairs each VideoAd with its bitmap by zipping a one-item observable of the ad with
 * NativeVideoLoader.loadBitmap for that ad. Later steps receive both as a Pair with the ad first
 * and the bitmap second.
 */
package net.nend.android.ad.nativevideo.cache;

import android.graphics.Bitmap;

import net.nend.android.ad.data.video.VideoAd;
import net.nend.android.ad.reactive.Mapper;
import net.nend.android.ad.reactive.Observable;
import net.nend.android.ad.reactive.Observables;
import net.nend.android.ad.reactive.Pair;

class VideoAdBitmapLoader implements Mapper<VideoAd, Observable<? extends Pair<VideoAd, Bitmap>>> {
    VideoAdBitmapLoader(NativeVideoLoader owner) {
    }

    @Override
    public Observable<? extends Pair<VideoAd, Bitmap>> apply(VideoAd videoAd) {
        return Observables.zip(Observables.just(videoAd), NativeVideoLoader.loadBitmap(videoAd));
    }
}
