/*
 * Logs the outcome of tracking a video event. The result takes precedence, so the exception is
 * logged only when the result is null, and a call with both null is silent.
 */
package net.nend.android.ad.nativevideo.cache;

import net.nend.android.internal.utilities.AsyncLoader;
import net.nend.android.internal.utilities.Logger;

class TrackEventErrorListener implements AsyncLoader.LoadListener<String> {
    TrackEventErrorListener(VideoAdManager owner) {
    }

    @Override
    public void onResult(String result, Exception exception) {
        if (result != null) {
            Logger.debug(result);
        } else if (exception != null) {
            Logger.error("Failed to track video event. ", exception);
        }
    }
}
