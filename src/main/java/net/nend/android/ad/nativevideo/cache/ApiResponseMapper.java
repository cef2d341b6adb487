/*
 * Turns an ad API response into the observable that caches and loads its video ad. It records the
 * time elapsed since the owner's startTime, then names the cache entry by hashing the response
 * body. It then asks the owner's cacheManager to load the ad into the file for that name.
 */
package net.nend.android.ad.nativevideo.cache;

import android.content.Context;

import java.io.File;

import net.nend.android.ad.data.ApiResponse;
import net.nend.android.ad.reactive.Mapper;
import net.nend.android.ad.reactive.Observable;
import net.nend.android.internal.utilities.EventTracker;
import net.nend.android.internal.utilities.FileUtils;

class ApiResponseMapper implements Mapper<ApiResponse, Observable<?>> {
    final NativeVideoLoader owner;
    final Context context;

    ApiResponseMapper(NativeVideoLoader owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public Observable<?> apply(ApiResponse response) {
        EventTracker.track("ApiResponseTimeEvent", System.currentTimeMillis() - owner.startTime);
        // Identical response bodies hash to the same name, so they resolve to the same cache file.
        String cacheName = FileUtils.hash(response.body);
        File cacheFile = owner.cacheManager.getFile(cacheName);
        return owner.cacheManager.loadVideoAd(response, context, cacheName, cacheFile);
    }
}
