/*
 * Prepares the HTML shown during playback, as a Callable that returns the ad it was given. When
 * the ad has HTML content, CacheManager.cacheResources processes it with the ad's resources under
 * the cache directory, and the returned HTML replaces ad.htmlContent. That HTML is written to a
 * per-name file, companion ads are cached, and the ad's HTML path is set to that file.
 */
package net.nend.android.ad.nativevideo.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import net.nend.android.ad.data.video.VideoAdMedia;
import net.nend.android.ad.reactive.CacheResult;
import net.nend.android.internal.utilities.resource.ErrorType;

class HtmlOnPlayingCallable implements Callable<VideoAdMedia> {
    final CacheManager manager;
    final File cacheDir;
    final VideoAdMedia ad;
    final Context context;

    HtmlOnPlayingCallable(CacheManager manager, File cacheDir, VideoAdMedia ad, Context context) {
        this.manager = manager;
        this.cacheDir = cacheDir;
        this.ad = ad;
        this.context = context;
    }

    @Override
    public VideoAdMedia call() {
        String parent = cacheDir.getAbsolutePath();
        // Null or empty content clears the HTML path and writes nothing.
        if (TextUtils.isEmpty(ad.htmlContent)) {
            ad.setHtmlPath(null);
            return ad;
        }
        CacheResult result = manager.cacheResources(parent, ad.htmlContent, ad.resources);
        CacheManager.PlaybackInfo info = (CacheManager.PlaybackInfo) result.playbackInfo;
        List companions = (List) result.companionAds;
        ad.htmlContent = (String) result.html;
        // For an ad named ad1 this is <cacheDir>/ad1_htmlOnPlaying.html.
        File output = new File(parent, ad.name + "_htmlOnPlaying.html");
        CacheManager.writeFile(ad.htmlContent, output);
        manager.cacheCompanionAds(companions, cacheDir, info, ad, context,
                ErrorType.UNABLE_TO_FETCH_COMPANIONADS_OR_RESOURCE);
        ad.setHtmlPath(output.getAbsolutePath());
        return ad;
    }
}
