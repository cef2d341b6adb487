// Stand-in for the nend SDK's native video view (net.nend.android.nativevideo.NativeVideoPresenter):
// a VideoContainer holding a video view, a control view and a fade view. It plays, pauses and
// seeks its video view, shows and hides the controls, and hands progress, completion and
// errors to its ad.
package net.nend.android.nativevideo;

import android.content.Context;
import android.os.ResultReceiver;
import android.view.View;

import net.nend.android.VideoContainer;
import net.nend.android.VideoEventListener;
import net.nend.android.internal.ui.views.video.NendAdVideoView;

class NativeVideoPresenter extends VideoContainer {
    NativeVideoAd ad;
    final NendAdVideoView videoView;
    final View controlView;
    final View fadeView;
    ResultReceiver resultReceiver;
    VideoEventListener listener;
    boolean windowVisible;
    int position;

    NativeVideoPresenter(Context context) {
        super(context);
        videoView = new NendAdVideoView(context);
        controlView = new View(context);
        fadeView = new View(context);
        fadeView.setVisibility(INVISIBLE);
        addView(videoView);
        addView(fadeView);
        addView(controlView);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = visibility == VISIBLE;
    }

    Context getPresentedContext() {
        return getContext();
    }

    boolean isReady() {
        return ad != null && ad.isActive();
    }

    void hideControls() {
        controlView.setVisibility(GONE);
    }

    void showControls() {
        controlView.setVisibility(VISIBLE);
    }

    void play() {
        videoView.start();
    }

    void pause() {
        videoView.pause();
    }

    void resume() {
        videoView.start();
    }

    void releaseResources() {
        videoView.stopPlayback();
    }

    void setProgressDurationTime(int position) {
        ad.setProgress(position);
    }

    /** The stand-in's children keep their layout. */
    void updateLayout() {
    }

    void seekTo(int position) {
        videoView.seekTo(position);
    }

    void showProgress(int progress) {
        videoView.seekTo(progress);
    }

    void handleError(int what, String message) {
        if (ad != null) {
            ad.onMediaError(what, message, listener);
        }
    }

    void updateProgress(int position, int duration) {
        if (ad != null) {
            ad.dispatchProgress(position, duration, this, listener);
            ad.onPlaybackProgress(getContext(), position, duration);
        }
    }

    /** The stand-in keeps the video view's own size. */
    void resizeVideo(int width, int height) {
    }

    void handleCompletion(int duration, boolean isLoop, VideoEventListener listener, boolean control) {
        if (ad != null) {
            ad.onPlaybackEnd(getContext(), duration, isLoop, this, listener, control);
        }
    }
}
