/*
 * Checks NativeVideoAd with Robolectric: impression and click gating, deactivation, parceling,
 * playback reports and fullscreen launch. Events records listener and progress calls in one
 * string, data() builds a VideoAd whose tracking URLs end in distinct paths, and sent() counts
 * requests by matching those endings against throwables logged under the "nend" tag. onSizeChanged
 * triggers the impression, and the tests expect no click request and no loop report before it.
 */
package net.nend.android.nativevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import net.nend.android.NativeVideoAdListener;
import net.nend.android.NendAdNativeVideo;
import net.nend.android.NendAdNativeVideo.VideoClickOption;
import net.nend.android.Progress;
import net.nend.android.VideoContainer;
import net.nend.android.ad.data.video.VideoAd;
import net.nend.android.ad.nativevideo.cache.NativeVideoLoader;
import net.nend.android.ad.nativevideo.cache.VideoAdManager.Status;
import net.nend.android.internal.ui.activities.formats.FullscreenVideoPlayingActivity;

@RunWith(RobolectricTestRunner.class)
public class NativeVideoAdTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Events events = new Events();

    /** Records the ad's listener and video event calls in order. */
    static class Events implements NativeVideoAdListener, Progress {
        String log = "";

        public void onImpression(NendAdNativeVideo ad) { log += "impression "; }

        public void onClick(NendAdNativeVideo ad) { log += "click "; }

        public void onActivated(NendAdNativeVideo ad) { log += "activated "; }

        public void onProgress(VideoContainer c) { log += "progress "; }

        public void onComplete(VideoContainer c) { log += "complete "; }

        public void onStop(VideoContainer c) { log += "stop "; }

        public void onError(int what, String message) { log += "error " + what + " " + message + " "; }

        public void onFullscreen(VideoContainer c) { log += "fullscreen "; }

        public void onFullProgress(VideoContainer c) { log += "fullProgress "; }

        public void onReplay(VideoContainer c) { log += "replay "; }
    }

    /**
     * Every tracking URL ends in its own path so sent() can tell the requests apart; errorUrl
     * keeps the [ERRORCODE] placeholder, which the tests expect replaced by 405 after a media
     * error.
     */
    static VideoAd data() {
        VideoAd d = new VideoAd();
        d.title = "Title";
        d.description = "Desc";
        d.advertiser = "Adv";
        d.thumbnailUrl = "https://t.example/thumb.png";
        d.clickUrl = "https://lp.example/";
        d.impressionUrl = "https://t.example/imp";
        d.viewedUrl = "https://t.example/viewed";
        d.clickedUrl = "https://t.example/click";
        d.completeUrl = "https://t.example/complete";
        d.loopCompleteUrl = "https://t.example/loop";
        d.errorUrl = "https://t.example/err?c=[ERRORCODE]";
        d.duration = 30;
        d.rating = 4.5f;
        return d;
    }

    /**
     * Builds the ad with index 3, a weak reference to the application as context and Events as
     * listener; the parcel test checks that index 3 survives.
     */
    NativeVideoAd ad(VideoClickOption option) {
        NativeVideoAd ad = (NativeVideoAd) new NativeVideoAd.Builder().setAdData(data()).setClickOption(option).setIndex(3).build();
        ad.setContextRef(new WeakReference<>(app));
        ad.setAdListener(events);
        return ad;
    }

    /** How many tracking requests for the URL were made (the stand-in logs each failed send). */
    static int sent(String url) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nend")) {
            // String.valueOf turns a null message into "null", so endsWith cannot throw on an item
            // without a message.
            if (item.throwable != null && String.valueOf(item.throwable.getMessage()).endsWith(url)) {
                n++;
            }
        }
        return n;
    }

    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void impressionIsSentOnceAndClicksWaitForIt() {
        NativeVideoAd ad = ad(VideoClickOption.LP);
        View title = new View(app);
        ad.registerInteractionViews(new ArrayList<>(Arrays.asList(title)));
        // Before any impression a tap on a registered view starts no activity and sends no click
        // request.
        title.performClick();
        assertNull(started());
        assertEquals(0, sent("/click"));

        // onSizeChanged called twice must still yield one impression request and one listener
        // call.
        ad.onSizeChanged(1, 1);
        ad.onSizeChanged(1, 1);
        assertEquals(1, sent("/imp"));
        assertEquals("impression ", events.log);

        // After the impression the same tap sends one click request, moves the state to CLICKED
        // and opens clickUrl.
        title.performClick();
        assertEquals(1, sent("/click"));
        assertEquals(Status.CLICKED, ad.getState());
        assertEquals("https://lp.example/", started().getDataString());
        assertEquals("impression click ", events.log);
    }

    @Test
    public void deactivateRunsCallbacksOnceAndReleasesTheData() {
        NativeVideoAd ad = ad(VideoClickOption.LP);
        VideoAd[] released = new VideoAd[2];
        // Keeps at most two release calls, so released[1] staying null proves the data is released
        // only once.
        NativeVideoLoader loader = new NativeVideoLoader() {
            @Override
            public void release(VideoAd d) {
                released[released[0] == null ? 0 : 1] = d;
            }
        };
        ad.setParentRef(new WeakReference<>(loader));
        NativeVideoPresenter presenter = new NativeVideoPresenter(app);
        presenter.ad = ad;
        View title = new View(app);
        // The presenter is registered alongside the plain view but gets no click listener, while
        // the plain view does.
        ad.registerInteractionViews(new ArrayList<>(Arrays.asList(title, presenter)));
        assertTrue(title.hasOnClickListeners());
        assertFalse(presenter.hasOnClickListeners());
        PresenterDeactivator deactivator = new PresenterDeactivator(presenter);
        // The same deactivator added twice; together with the double deactivate below, the
        // presenter's ad must end up null.
        ad.addDeactivateCallback(deactivator);
        ad.addDeactivateCallback(deactivator);
        VideoAd d = ad.getAdData();

        // Deactivating twice must release the data once, clear the title's click listener and
        // leave the ad inactive.
        ad.deactivate();
        ad.deactivate();
        assertFalse(ad.isActive());
        assertNull(presenter.ad);
        assertSame(d, released[0]);
        assertNull(released[1]);
        assertFalse(title.hasOnClickListeners());
    }

    @Test
    public void parcelRoundTripKeepsDataOptionProgressStateAndIndex() {
        NativeVideoAd ad = ad(VideoClickOption.LP);
        // onSizeChanged first so the state written to the parcel is IMPRESSION rather than the
        // initial one.
        ad.onSizeChanged(1, 1);
        ad.setProgress(1234);
        Parcel p = Parcel.obtain();
        ad.writeToParcel(p, 0);
        // Rewinds the parcel so createFromParcel reads from the first byte written.
        p.setDataPosition(0);

        NativeVideoAd copy = (NativeVideoAd) NativeVideoAd.CREATOR.createFromParcel(p);
        assertEquals("Title", copy.getTitleText());
        assertEquals(VideoClickOption.LP, copy.getClickOption());
        assertEquals(1234, copy.getProgress());
        assertEquals(Status.IMPRESSION, copy.getState());
        assertEquals(3, copy.index);
    }

    @Test
    public void playbackReportsViewedProgressAndCompletion() {
        NativeVideoAd ad = ad(VideoClickOption.FullScreen);
        // Before the impression a loop completion sends no loop request.
        ad.reportCompleted(app, true);
        assertEquals(0, sent("/loop"));
        ad.onSizeChanged(1, 1);

        // 5000 of 30000 ms stores progress 5000 and sends one viewed request.
        ad.onPlaybackProgress(app, 5000, 30000);
        assertEquals(5000, ad.getProgress());
        assertEquals(1, sent("/viewed"));
        VideoContainer vc = new VideoContainer(app);
        // The same progress reaches onProgress while the container is inline and onFullProgress
        // once inFullscreen is set.
        ad.dispatchProgress(5000, 30000, vc, events);
        vc.inFullscreen = true;
        ad.dispatchProgress(5000, 30000, vc, events);

        // The three ends with different flags together yield one loop request, two complete
        // requests, the complete, replay and stop callbacks in that order, and progress set to the
        // 30000 duration.
        ad.onPlaybackEnd(app, 30000, true, vc, events, false);
        ad.onPlaybackEnd(app, 30000, false, vc, events, true);
        ad.onPlaybackEnd(app, 30000, false, vc, events, false);
        assertEquals(1, sent("/loop"));
        assertEquals(2, sent("/complete"));
        assertEquals(30000, ad.getProgress());
        assertEquals("impression progress fullProgress complete replay stop ", events.log);
    }

    @Test
    public void mediaErrorSendsTheErrorUrlWithItsCode() {
        NativeVideoAd ad = ad(VideoClickOption.FullScreen);
        // Code 100 and its message reach the listener unchanged, while the error URL is sent with
        // 405 in place of [ERRORCODE] and the state becomes ERROR.
        ad.onMediaError(100, "bad", events);
        assertEquals(1, sent("/err?c=405"));
        assertEquals(Status.ERROR, ad.getState());
        assertEquals("error 100 bad ", events.log);
    }

    @Test
    public void fullscreenStartsThePlayerAtTheProgressAndActivateTellsTheListener() {
        NativeVideoAd ad = ad(VideoClickOption.FullScreen);
        ad.setProgress(77);
        // Started from the application context, which Android requires to carry
        // FLAG_ACTIVITY_NEW_TASK; the "progress" extra must hold the stored 77.
        ad.openFullscreen(app, null);
        Intent intent = started();
        assertEquals(FullscreenVideoPlayingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(77, intent.getIntExtra("progress", -1));

        ad.activate(app);
        assertEquals("activated ", events.log);
    }
}
