/*
 * Logs the outcome of sending a video event. A non-null result is logged at debug level; otherwise
 * a non-null exception is logged as an error, and with both null nothing is logged.
 */
package net.nend.android.ad.nativevideo.cache;

import net.nend.android.internal.utilities.AsyncLoader;
import net.nend.android.internal.utilities.Logger;

class SendEventErrorListener implements AsyncLoader.LoadListener<String> {
    SendEventErrorListener(VideoAdManager owner) {
    }

    @Override
    public void onResult(String result, Exception exception) {
        if (result != null) {
            Logger.debug(result);
        } else if (exception != null) {
            Logger.error("Failed to send video event. ", exception);
        }
    }
}
