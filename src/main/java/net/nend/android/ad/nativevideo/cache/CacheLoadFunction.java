/*
 * Adapts CacheManager.cacheAsset to the Mapper interface, so each VideoAdMedia in a stream is
 * cached into the file given at construction, using the same context, and replaced by the
 * observable the manager returns.
 */
package net.nend.android.ad.nativevideo.cache;

import android.content.Context;

import java.io.File;

import net.nend.android.ad.data.video.VideoAdMedia;
import net.nend.android.ad.reactive.Mapper;
import net.nend.android.ad.reactive.Observable;

class CacheLoadFunction implements Mapper<VideoAdMedia, Observable<?>> {
    final CacheManager manager;
    final Context context;
    final File file;

    CacheLoadFunction(CacheManager manager, Context context, File file) {
        this.manager = manager;
        this.context = context;
        this.file = file;
    }

    @Override
    public Observable<?> apply(VideoAdMedia videoAdMedia) {
        return manager.cacheAsset(videoAdMedia, context, file);
    }
}
