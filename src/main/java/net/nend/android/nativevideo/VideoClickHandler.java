/*
 * Click handler for the inline video: once the presenter is ready and has an ad, it opens either
 * the fullscreen player or the landing page, depending on the ad's click option.
 */
package net.nend.android.nativevideo;

import android.view.View;

class VideoClickHandler implements View.OnClickListener {

    final NativeVideoPresenter presenter;

    VideoClickHandler(NativeVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (presenter.isReady() && presenter.ad != null) {
            switch (presenter.ad.getClickOption()) {
                case FullScreen:
                    // The current position goes to the presenter before the fullscreen activity
                    // opens, and inFullscreen is set afterwards.
                    presenter.setProgressDurationTime(presenter.videoView.getCurrentPosition());
                    presenter.ad.openFullscreen(presenter.getPresentedContext(), presenter.resultReceiver);
                    if (presenter.listener != null) {
                        presenter.listener.onFullscreen(presenter);
                    }
                    presenter.inFullscreen = true;
                    break;
                case LP:
                    presenter.ad.handleClick(presenter.getPresentedContext(), presenter.ad.getClickUrl());
                    break;
            }
            // Both branches pause and clear the inline view's callback, so no playback callback
            // remains attached.
            presenter.pause();
            presenter.videoView.setCallback(null);
        }
    }
}
