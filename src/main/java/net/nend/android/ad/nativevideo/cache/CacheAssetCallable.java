/*
 * Rewrites a cached HTML asset as a Callable that returns the same VideoAdMedia it was given. It
 * reads the file at ad.cachePath and splits out the resource references.
 * CacheManager.cacheResources handles them under the cache directory, and the HTML it returns is
 * written back over the same file. Finally the companion ads listed in the result are cached with
 * the playback info, reporting UNABLE_TO_FETCH_COMPANIONADS_OR_RESOURCE as the error type.
 */
package net.nend.android.ad.nativevideo.cache;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import net.nend.android.ad.data.video.VideoAdMedia;
import net.nend.android.ad.reactive.CacheResult;
import net.nend.android.internal.utilities.FileUtils;
import net.nend.android.internal.utilities.Logger;
import net.nend.android.internal.utilities.resource.ErrorType;
import net.nend.android.internal.utilities.resource.StringSplitter;

class CacheAssetCallable implements Callable<VideoAdMedia> {
    final CacheManager manager;
    final VideoAdMedia ad;
    final File file;
    final Context context;

    CacheAssetCallable(CacheManager manager, VideoAdMedia ad, File file, Context context) {
        this.manager = manager;
        this.ad = ad;
        this.file = file;
        this.context = context;
    }

    @Override
    public VideoAdMedia call() {
        // With caching disabled the ad is returned as it is, and no file is read or written.
        if (ad.cacheDisabled) {
            Logger.warn("Disable cache asset mode.");
            return ad;
        }
        String parent = file.getAbsolutePath();
        File assetFile = new File(ad.cachePath);
        String html = FileUtils.readFile(assetFile);
        String[] resources = StringSplitter.split(html);
        CacheResult result = manager.cacheResources(parent, html, resources);
        // CacheResult exposes its parts untyped, so each is cast to the type CacheManager expects.
        CacheManager.PlaybackInfo info = (CacheManager.PlaybackInfo) result.playbackInfo;
        List companions = (List) result.companionAds;
        CacheManager.writeFile((String) result.html, assetFile);
        manager.cacheCompanionAds(companions, file, info, ad, context,
                ErrorType.UNABLE_TO_FETCH_COMPANIONADS_OR_RESOURCE);
        return ad;
    }
}
