// Stand-in for the nend SDK's handler of an activated video's preparation
// (net.nend.android.nativevideo.PlaybackLoadCallback); the LoadTask stand-in prepares nothing,
// so only a failure is logged.
package net.nend.android.nativevideo;

import android.content.Context;

import net.nend.android.internal.utilities.AsyncLoader;
import net.nend.android.internal.utilities.Logger;

class PlaybackLoadCallback implements AsyncLoader.LoadListener<Void> {
    PlaybackLoadCallback(NativeVideoAd ad, Context context) {
    }

    @Override
    public void onResult(Void result, Exception exception) {
        if (exception != null) {
            Logger.error("Failed to prepare the video. ", exception);
        }
    }
}
