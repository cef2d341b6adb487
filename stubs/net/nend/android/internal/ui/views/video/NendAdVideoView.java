// Stand-in for the nend SDK's video player view
// (net.nend.android.internal.ui.views.video.NendAdVideoView): Android's VideoView, which tells
// the callback when the video is prepared, completes or fails.
package net.nend.android.internal.ui.views.video;

import android.content.Context;
import android.widget.VideoView;

public class NendAdVideoView extends VideoView {
    public NendAdVideoView(Context context) {
        super(context);
    }

    public void setCallback(PlaybackListener callback) {
        setOnPreparedListener(callback == null ? null : mp -> callback.onPrepared());
        setOnCompletionListener(callback == null ? null : mp -> callback.onCompletion(getDuration(), false));
        setOnErrorListener(callback == null ? null : (mp, what, extra) -> {
            callback.onError(what, "extra " + extra);
            return true;
        });
    }

    public interface PlaybackListener {
        void onCompletion(int duration, boolean isLoop);

        void onStart();

        void onError(int what, String message);

        void onProgress(int position, int duration);

        void onPrepared();
    }
}
