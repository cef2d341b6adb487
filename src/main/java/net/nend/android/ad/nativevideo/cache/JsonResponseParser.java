/*
 * Serves as the parse step of a JsonResponseTask. It reports the raw JSON object to EventTracker,
 * then builds the VideoAd with VideoAd.fromJson.
 */
package net.nend.android.ad.nativevideo.cache;

import org.json.JSONObject;

import net.nend.android.ad.data.video.VideoAd;
import net.nend.android.ad.nativevideo.request.JsonResponseTask;
import net.nend.android.internal.utilities.EventTracker;

class JsonResponseParser extends JsonResponseTask<VideoAd> {
    JsonResponseParser(NativeVideoLoader owner) {
    }

    @Override
    protected VideoAd parse(JSONObject object) {
        EventTracker.track("JsonResponseEvent", object);
        return VideoAd.fromJson(object);
    }
}
