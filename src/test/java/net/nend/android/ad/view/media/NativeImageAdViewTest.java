/*
 * Checks NativeImageAdView with Robolectric: each test writes a real blank PNG into a temporary
 * folder, loads it through an AdInfo, and reads the Listener's event string to check which
 * callbacks ran and in what order. The tests cover a bitmap ad shown as child 0, an HTML ad shown
 * in the WebView at child 1, a size check that can veto display, drags that cancel a tap, and
 * reset cutting the listener off. A tap's opened URL is read back as the next activity the
 * application started.
 */
package net.nend.android.ad.view.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import net.nend.android.ad.AdInfo;

@RunWith(RobolectricTestRunner.class)
public class NativeImageAdViewTest {
    private static final String CLICK = "https://click.example/ad";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final NativeImageAdView view = new NativeImageAdView(app);
    private final Listener listener = new Listener();

    /**
     * Appends each callback to events, so one string comparison checks both which callbacks ran
     * and their order; accept is what checkSize answers, letting a test veto the image size.
     */
    static class Listener implements NativeImageAdView.AdViewListener {
        String events = "";
        boolean accept = true;

        public void onAdClick() { events += "click "; }

        public void onSuccess() { events += "success "; }

        public void onFailure() { events += "failure "; }

        public boolean checkSize(int width, int height) {
            events += "size " + width + "x" + height + " ";
            return accept;
        }
    }

    /**
     * Returns the file URI of a blank PNG of the given pixel size, so the size reported to
     * checkSize is known, e.g. png(8, 5) yields "size 8x5".
     */
    private String png(int width, int height) throws Exception {
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.toURI().toString();
    }

    /**
     * Only x varies and y stays 10, so the drag distance of a down/move pair is the difference of
     * their x values.
     */
    private void touch(int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only activities
     * started since the previous one, and null means none.
     */
    private String openedUrl() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void bitmapAdShowsAndOpensItsClickUrlOnTap() throws Exception {
        assertFalse(view.isReady());
        view.load(new AdInfo(png(8, 5), CLICK, false), listener);

        assertEquals("size 8x5 success ", listener.events);
        assertEquals(0, view.getDisplayedChild());
        assertTrue(view.isReady());
        view.getChildAt(0).performClick();
        assertEquals("size 8x5 success click ", listener.events);
        assertEquals(CLICK, openedUrl());
    }

    @Test
    public void dragOver22PixelsOpensNothing() throws Exception {
        view.load(new AdInfo(png(8, 5), CLICK, false), listener);
        // A move from x 10 to 33 is 23 pixels and must suppress the click; the second pair, 10 to
        // 32, is 22 pixels and still opens the URL.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 33);
        view.getChildAt(0).performClick();
        assertNull(openedUrl());

        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 32);
        view.getChildAt(0).performClick();
        assertEquals(CLICK, openedUrl());
    }

    @Test
    public void rejectedSizeShowsNothingAndMissingImageFails() throws Exception {
        // With checkSize returning false the size is still reported, but neither success nor
        // failure follows and the view stays not ready.
        listener.accept = false;
        view.load(new AdInfo(png(8, 5), CLICK, false), listener);
        assertEquals("size 8x5 ", listener.events);
        assertFalse(view.isReady());

        // This file was never created, so loading it fails; the event string keeps the first
        // load's entry because the listener is shared.
        view.load(new AdInfo(new File(tmp.getRoot(), "none.png").toURI().toString(), CLICK, false), listener);
        assertEquals("size 8x5 failure ", listener.events);
    }

    @Test
    public void htmlAdShowsInTheWebViewAndIsReadyOnceRevealed() throws Exception {
        view.load(new AdInfo(png(7, 9), CLICK, true), listener);
        assertEquals("size 7x9 success ", listener.events);
        assertEquals(1, view.getDisplayedChild());
        // The HTML ad is displayed at once but counts as ready only after the main looper runs a
        // second of posted work.
        assertFalse(view.isReady());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.isReady());
        view.getChildAt(1).performClick();
        assertEquals(CLICK, openedUrl());

        WebView web = (WebView) view.getChildAt(1);
        // A WebView load error after the ad is shown still reaches the listener as failure.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "u");
        assertEquals("size 7x9 success click failure ", listener.events);
    }

    @Test
    public void resetDropsViewsAndListener() throws Exception {
        view.load(new AdInfo(png(8, 5), CLICK, false), listener);
        // Built before reset to show that a web listener tied to the view goes quiet afterwards:
        // onFailure adds nothing and checkSize answers false.
        AdWebListener late = new AdWebListener(view);
        view.reset();

        assertEquals(0, view.getChildCount());
        assertFalse(view.isReady());
        late.onFailure();
        assertFalse(late.checkSize(8, 5));
        assertEquals("size 8x5 success ", listener.events);
    }
}
