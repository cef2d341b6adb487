/*
 * Forwards NendAdVideoView playback events to the presenter: completion, start, errors, progress
 * ticks and preparation update the presenter's state and its controls, and trigger a one-time
 * fade-in of the overlay view.
 */
package net.nend.android.nativevideo;

import android.animation.ObjectAnimator;
import android.view.View;

import net.nend.android.ad.util.layout.ViewFitter;
import net.nend.android.internal.ui.views.video.NendAdVideoView;
import net.nend.android.internal.utilities.Logger;

class VideoViewListener implements NendAdVideoView.PlaybackListener {

    final NativeVideoPresenter presenter;

    VideoViewListener(NativeVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompletion(int duration, boolean isLoop) {
        presenter.handleCompletion(duration, isLoop, presenter.listener, false);
        Logger.info("onCompletion isWindowVisible: " + presenter.windowVisible);
        // Only while the window is visible does a looping completion rewind to 0 and pause.
        if (presenter.windowVisible) {
            if (isLoop) {
                presenter.seekTo(0);
                presenter.pause();
            }
        }
    }

    @Override
    public void onStart() {
        // The ad's saved progress is shown before playback resumes.
        presenter.showProgress(presenter.ad.getProgress());
        presenter.resume();
    }

    @Override
    public void onError(int what, String message) {
        presenter.handleError(what, message);
    }

    @Override
    public void onProgress(int position, int duration) {
        // The position is cached on the presenter before the progress update runs.
        presenter.position = position;
        presenter.updateProgress(position, duration);
    }

    @Override
    public void onPrepared() {
        // Once the media is prepared, the video is resized to the view's current size.
        presenter.resizeVideo(presenter.videoView.getWidth(), presenter.videoView.getHeight());
        // The fade-in runs only while the fade view is not visible, so a later preparation does
        // not replay it. The view is fitted to the presenter's size and its alpha goes from 0 to 1
        // over 1000 ms.
        if (presenter.fadeView.getVisibility() != View.VISIBLE) {
            ViewFitter.fit(presenter.getWidth(), presenter.getHeight(), presenter.fadeView);
            ObjectAnimator animator = ObjectAnimator.ofFloat(presenter.fadeView, "alpha", 0, 1);
            animator.setDuration(1000);
            animator.setStartDelay(0);
            animator.addListener(new FadeInListener(this));
            animator.start();
        }
        // Controls are shown whether or not the fade ran.
        presenter.showControls();
    }
}
