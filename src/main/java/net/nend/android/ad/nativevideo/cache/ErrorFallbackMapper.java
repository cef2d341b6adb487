/*
 * Turns a load error into a null pair after logging a warning. A null pair is the case
 * VideoFallbackMapper answers with the owner's fallback ad.
 */
package net.nend.android.ad.nativevideo.cache;

import android.graphics.Bitmap;

import net.nend.android.ad.data.video.VideoAd;
import net.nend.android.ad.reactive.Mapper;
import net.nend.android.ad.reactive.Pair;
import net.nend.android.internal.utilities.Logger;

class ErrorFallbackMapper implements Mapper<Throwable, Pair<VideoAd, Bitmap>> {
    ErrorFallbackMapper(NativeVideoLoader owner) {
    }

    @Override
    public Pair<VideoAd, Bitmap> apply(Throwable throwable) {
        Logger.warn("Failed to load Native Video Ad. Fallback normal Native ad.");
        return null;
    }
}
