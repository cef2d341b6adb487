/*
 * Checks with Robolectric the presenter's click handlers, screen-state receiver and video view
 * listener, each built around one NativeVideoPresenter and called directly. show() gives the
 * presenter a NativeVideoAd and the shared Events as its listener, and the ShadowVideoView exposes
 * the play state and media listeners the handlers leave behind. Tracking requests are counted with
 * NativeVideoAdTest.sent and callbacks read from the Events log.
 */
package net.nend.android.nativevideo;

import static net.nend.android.nativevideo.NativeVideoAdTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.ref.WeakReference;
import java.time.Duration;

import net.nend.android.NendAdNativeVideo.VideoClickOption;
import net.nend.android.internal.ui.activities.formats.FullscreenVideoPlayingActivity;

@RunWith(RobolectricTestRunner.class)
public class PresenterHandlersTest {
    final Application app = RuntimeEnvironment.getApplication();
    final NativeVideoAdTest.Events events = new NativeVideoAdTest.Events();
    final NativeVideoPresenter presenter = new NativeVideoPresenter(app);
    /**
     * Shadow of the presenter's own VideoView, read for play state and the listeners registered on
     * it.
     */
    final ShadowVideoView video = Shadow.extract(presenter.videoView);

    /**
     * Unlike NativeVideoAdTest.ad, sets no index and no parent loader.
     */
    NativeVideoAd show(VideoClickOption option) {
        NativeVideoAd ad = (NativeVideoAd) new NativeVideoAd.Builder()
                .setAdData(NativeVideoAdTest.data()).setClickOption(option).build();
        ad.setContextRef(new WeakReference<>(app));
        ad.setAdListener(events);
        presenter.ad = ad;
        presenter.listener = events;
        return ad;
    }

    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void fullScreenVideoClickOpensThePlayerAtTheCurrentPosition() {
        show(VideoClickOption.FullScreen);
        presenter.videoView.setCallback(new VideoViewListener(presenter));
        // Seeking to 4200 ms before play lets the fullscreen intent's "progress" extra be checked
        // against a known position.
        presenter.videoView.seekTo(4200);
        presenter.play();
        new VideoClickHandler(presenter).onClick(presenter);

        Intent intent = started();
        assertEquals(FullscreenVideoPlayingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4200, intent.getIntExtra("progress", -1));
        assertTrue(presenter.inFullscreen);
        assertEquals("fullscreen ", events.log);
        // Going fullscreen pauses the inline video and leaves no prepared listener on it.
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertNull(video.getOnPreparedListener());
    }

    @Test
    public void linkClicksOpenTheLandingPageOnlyAfterTheImpression() {
        // The first click comes before any ad is set; the later assertNull shows it opened
        // nothing.
        new VideoClickHandler(presenter).onClick(presenter);
        NativeVideoAd ad = show(VideoClickOption.LP);
        new VideoClickHandler(presenter).onClick(presenter);
        new LinkClickHandler(presenter).onClick(presenter);
        // Before the impression neither the video nor the link handler opens the landing page.
        assertNull(started());

        ad.onSizeChanged(1, 1);
        new LinkClickHandler(presenter).onClick(presenter);
        assertEquals("https://lp.example/", started().getDataString());
        // With the LP option a video click also opens the landing page, so the two clicks give two
        // click requests.
        new VideoClickHandler(presenter).onClick(presenter);
        assertEquals("https://lp.example/", started().getDataString());
        assertEquals(2, sent("/click"));
    }

    @Test
    public void controlClickPlaysOnceReadyAndAdClickActivates() {
        // Without an ad the control click leaves the controls visible; with one it hides them and
        // starts playback.
        new ControlClickHandler(presenter).onClick(presenter);
        assertEquals(View.VISIBLE, presenter.controlView.getVisibility());
        show(VideoClickOption.LP);
        new ControlClickHandler(presenter).onClick(presenter);
        assertEquals(View.GONE, presenter.controlView.getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        new AdClickHandler(presenter).onClick(presenter);
        assertEquals("activated ", events.log);
    }

    @Test
    public void screenOffPausesAndHidesControlsAndScreenOnResumes() {
        ScreenStateReceiver receiver = new ScreenStateReceiver(presenter);
        presenter.play();
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(View.GONE, presenter.controlView.getVisibility());

        // An action other than screen on or off leaves the video paused.
        receiver.onReceive(app, new Intent(Intent.ACTION_BATTERY_LOW));
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void videoViewEventsReachTheViewAndTheAd() {
        NativeVideoAd ad = show(VideoClickOption.LP);
        VideoViewListener listener = new VideoViewListener(presenter);
        presenter.videoView.setCallback(listener);
        // Fires the prepared listener the callback registered, with no player, which shows the
        // fade and control views.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.VISIBLE, presenter.fadeView.getVisibility());
        assertEquals(View.VISIBLE, presenter.controlView.getVisibility());
        // One second of main-looper time lets the fade reach full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1f, presenter.fadeView.getAlpha(), 0);

        // Progress of 5000 of 30000 ms reaches both the presenter's position and the ad, and sends
        // the viewed request.
        listener.onProgress(5000, 30000);
        assertEquals(5000, presenter.position);
        assertEquals(5000, ad.getProgress());
        assertEquals(1, sent("/viewed"));

        // With the window visible and the video playing, completion pauses, rewinds to 0 and sends
        // one loop request.
        presenter.windowVisible = true;
        presenter.play();
        listener.onCompletion(30000, true);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(0, presenter.videoView.getCurrentPosition());
        assertEquals(1, sent("/loop"));

        // what 1 and extra 2 reach the listener as "error 1 extra 2" while the error URL is sent
        // with 405.
        video.getOnErrorListener().onError(null, 1, 2);
        assertEquals(1, sent("/err?c=405"));
        assertEquals("impression progress complete error 1 extra 2 ", events.log);
    }
}
