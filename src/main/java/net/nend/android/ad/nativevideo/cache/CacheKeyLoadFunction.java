/*
 * Adapts CacheManager.cacheAssetByKey to the Mapper interface. Each VideoAdMedia passed in is
 * cached with the key, context and file fixed at construction, and the manager's observable is
 * returned for the stream to continue with.
 */
package net.nend.android.ad.nativevideo.cache;

import android.content.Context;

import java.io.File;

import net.nend.android.ad.data.video.VideoAdMedia;
import net.nend.android.ad.reactive.Mapper;
import net.nend.android.ad.reactive.Observable;

class CacheKeyLoadFunction implements Mapper<VideoAdMedia, Observable<?>> {
    final CacheManager manager;
    final Context context;
    final String key;
    final File file;

    CacheKeyLoadFunction(CacheManager manager, Context context, String key, File file) {
        this.manager = manager;
        this.context = context;
        this.key = key;
        this.file = file;
    }

    @Override
    public Observable<?> apply(VideoAdMedia videoAdMedia) {
        return manager.cacheAssetByKey(videoAdMedia, context, key, file);
    }
}
