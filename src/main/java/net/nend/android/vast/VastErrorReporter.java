/*
 * Exception for an invalid VAST ad that can also report itself: it keeps the ErrorType and a VAST
 * string into which reportError formats the error code, then sends the resulting URL.
 */
package net.nend.android.vast;

import android.content.Context;
import android.text.TextUtils;

import net.nend.android.ad.nativevideo.cache.VideoAdManager;
import net.nend.android.internal.utilities.Logger;
import net.nend.android.internal.utilities.NativeErrors.ErrorMessages;
import net.nend.android.internal.utilities.NativeErrors.ErrorType;
import net.nend.android.internal.utilities.video.NendVideoAdClientError;

public class VastErrorReporter extends AdException {

    private final ErrorType vastError;
    private final String vastData;

    public VastErrorReporter(ErrorType errorType, String vastData) {
        // The exception code is always INVALID_AD_DATA's code; the specific error type appears
        // only as the message text.
        super(NendVideoAdClientError.INVALID_AD_DATA.getCode(), errorType.toString());
        this.vastError = errorType;
        this.vastData = vastData;
    }

    public void reportError(Context context) {
        // Each report uses a new manager, separate from any ad's tracker.
        VideoAdManager manager = new VideoAdManager();
        String url = ErrorMessages.format(ErrorMessages.Field.ERRORCODE, vastData,
                Integer.toString(vastError.getCode()));
        // An empty formatted URL is logged as a warning and not sent.
        if (TextUtils.isEmpty(url)) {
            Logger.warn("Cannot report VAST Error...");
        } else {
            manager.send(context, url, VideoAdManager.Status.ERROR);
        }
    }
}
