/*
 * Adapts CacheManager.loadAsset to the Mapper interface, so each VideoAdMedia in a stream becomes
 * an asset-loading observable. The manager, context and target file are fixed at construction and
 * reused for every item mapped.
 */
package net.nend.android.ad.nativevideo.cache;

import android.content.Context;

import java.io.File;

import net.nend.android.ad.data.video.VideoAdMedia;
import net.nend.android.ad.reactive.Mapper;
import net.nend.android.ad.reactive.Observable;

class AssetLoadFunction implements Mapper<VideoAdMedia, Observable<?>> {
    final CacheManager manager;
    final Context context;
    final File file;

    AssetLoadFunction(CacheManager manager, Context context, File file) {
        this.manager = manager;
        this.context = context;
        this.file = file;
    }

    @Override
    public Observable<?> apply(VideoAdMedia media) {
        return manager.loadAsset(media, context, file);
    }
}
