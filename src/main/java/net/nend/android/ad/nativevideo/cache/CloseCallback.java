/*
 * Completion listener that, when notified, closes playback through VideoAdManager.closePlayback
 * with the manager and context captured at construction.
 */
package net.nend.android.ad.nativevideo.cache;

import android.content.Context;

import net.nend.android.ad.nativevideo.listener.CompleteListener;

class CloseCallback implements CompleteListener {
    final VideoAdManager owner;
    final Context context;

    CloseCallback(VideoAdManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onComplete() {
        VideoAdManager.closePlayback(owner, context);
    }
}
