// Stand-in for the nend SDK's video ad cache
// (net.nend.android.ad.nativevideo.cache.CacheManager): files in a cache directory. Nothing goes
// to a network: only local (file:) resources are copied into the cache, and no companion ads
// are found.
package net.nend.android.ad.nativevideo.cache;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.nend.android.ad.data.ApiResponse;
import net.nend.android.ad.data.video.VideoAd;
import net.nend.android.ad.data.video.VideoAdMedia;
import net.nend.android.ad.reactive.CacheResult;
import net.nend.android.ad.reactive.Observable;
import net.nend.android.ad.reactive.Observables;
import net.nend.android.internal.utilities.FileUtils;
import net.nend.android.internal.utilities.resource.ErrorType;

class CacheManager {
    private final File dir;

    CacheManager(File dir) {
        this.dir = dir;
    }

    static class PlaybackInfo {
    }

    File getFile(String name) {
        return new File(dir, name);
    }

    static void writeFile(String text, File file) {
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copies each local resource into dir and points the page at the copy. */
    CacheResult cacheResources(String dir, String html, String[] resources) {
        for (String resource : resources) {
            if (resource.startsWith("file:")) {
                File copy = new File(dir, FileUtils.hash(resource));
                try {
                    Files.copy(Paths.get(URI.create(resource)), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    continue;
                }
                html = html.replace(resource, copy.toURI().toString());
            }
        }
        return new CacheResult(html, new PlaybackInfo(), new ArrayList<>());
    }

    /** The stand-in finds no companion ads, so there is nothing to cache. */
    void cacheCompanionAds(List companions, File dir, PlaybackInfo info, VideoAdMedia media, Context context, ErrorType error) {
    }

    /** Keeps the response in the cache file and reads the ad from it. */
    Observable<?> loadVideoAd(ApiResponse response, Context context, String name, File file) {
        writeFile(response.body, file);
        try {
            return Observables.just(VideoAd.fromJson(new JSONObject(response.body)));
        } catch (JSONException e) {
            return Observables.error(e);
        }
    }

    /** Caches the resources of the page shown while the video plays. */
    Observable<?> loadAsset(VideoAdMedia media, Context context, File dir) {
        return run(new HtmlOnPlayingCallable(this, dir, media, context));
    }

    /** Caches the resources of the media's cached asset. */
    Observable<?> cacheAsset(VideoAdMedia media, Context context, File dir) {
        return run(new CacheAssetCallable(this, media, dir, context));
    }

    /** Like cacheAsset, for the asset cached under key in dir. */
    Observable<?> cacheAssetByKey(VideoAdMedia media, Context context, String key, File dir) {
        media.cachePath = new File(dir, key).getPath();
        return cacheAsset(media, context, dir);
    }

    private static Observable<VideoAdMedia> run(Callable<VideoAdMedia> task) {
        try {
            return Observables.just(task.call());
        } catch (Exception e) {
            return Observables.error(e);
        }
    }
}
