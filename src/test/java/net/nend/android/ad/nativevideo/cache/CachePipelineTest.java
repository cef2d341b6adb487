/*
 * Feeds single values through each step class of the native video cache chain and blocks on
 * Observable.get() for the result. Failures are taken with failure(), and log output is checked
 * against messages under the "nend" tag. Cached files go to a TemporaryFolder root that the
 * CacheManager and the steps share, so the tests can read back exactly what each step wrote,
 * whether a cached response, a page or a stored bitmap.
 */
package net.nend.android.ad.nativevideo.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import net.nend.android.ad.data.ApiResponse;
import net.nend.android.ad.data.video.VideoAd;
import net.nend.android.ad.data.video.VideoAdMedia;
import net.nend.android.ad.reactive.Observable;
import net.nend.android.ad.reactive.Pair;
import net.nend.android.internal.utilities.FileUtils;
import net.nend.android.internal.utilities.image.BitmapStore;
import net.nend.android.vast.AdException;

@RunWith(RobolectricTestRunner.class)
public class CachePipelineTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    final Application app = RuntimeEnvironment.getApplication();

    static class Media extends VideoAdMedia {
        /**
         * Starts as "unset", so reading null later shows that setHtmlPath was called with null.
         */
        String htmlPath = "unset";

        @Override
        public void setHtmlPath(String htmlPath) {
            this.htmlPath = htmlPath;
        }
    }

    /**
     * Matches by prefix, since the logged messages carry extra text after the part being checked.
     */
    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nend")) {
            if (item.msg.startsWith(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * get() rethrows the error the observable carries, and that error is returned; an observable
     * that yields a value fails the test.
     */
    static Throwable failure(Observable<?> o) {
        try {
            o.get();
        } catch (Exception e) {
            return e;
        }
        throw new AssertionError("no error");
    }

    /** A page that loads one local file, and that file's URL. */
    String[] page() throws Exception {
        // The page loads one empty temporary file; element 0 is the HTML and element 1 is the file
        // URL it points at.
        File img = tmp.newFile("img.png");
        String url = img.toURI().toString();
        return new String[]{"<img src=\"" + url + "\">", url};
    }

    @Test
    public void apiResponseIsTimedCachedUnderItsHashAndRead() throws Exception {
        NativeVideoLoader loader = new NativeVideoLoader();
        loader.cacheManager = new CacheManager(tmp.getRoot());
        // Sets the start 50 ms in the past, so the response-time event has elapsed time to log.
        loader.startTime = System.currentTimeMillis() - 50;
        String body = "{\"title\":\"T\"}";

        Object ad = new ApiResponseMapper(loader, app).apply(new ApiResponse(body)).get();
        assertEquals("T", ((VideoAd) ad).title);
        // The raw body is cached in a file named by its hash.
        assertEquals(body, FileUtils.readFile(new File(tmp.getRoot(), FileUtils.hash(body))));
        assertTrue(logged("ApiResponseTimeEvent: "));
    }

    @Test
    public void onPlayingPageIsCachedWithItsResources() throws Exception {
        CacheManager manager = new CacheManager(tmp.getRoot());
        String[] page = page();
        Media media = new Media();
        media.name = "a1";
        media.htmlContent = page[0];
        media.resources = new String[]{page[1]};

        // Returns the same media object, after writing "<name>_htmlOnPlaying.html" and recording
        // its path.
        assertSame(media, new AssetLoadFunction(manager, app, tmp.getRoot()).apply(media).get());
        File out = new File(tmp.getRoot(), "a1_htmlOnPlaying.html");
        assertEquals(out.getAbsolutePath(), media.htmlPath);
        assertEquals(media.htmlContent, FileUtils.readFile(out));
        // In the saved HTML the resource's URL has been replaced by its hash, the name its cached
        // copy goes by.
        assertFalse(media.htmlContent.contains(page[1]));
        assertTrue(media.htmlContent.contains(FileUtils.hash(page[1])));

        // With empty HTML no page is written and the path is set to null.
        media.htmlContent = "";
        new AssetLoadFunction(manager, app, tmp.getRoot()).apply(media).get();
        assertNull(media.htmlPath);
    }

    @Test
    public void cachedAssetIsRewrittenInPlaceUnlessCachingIsDisabled() throws Exception {
        CacheManager manager = new CacheManager(tmp.getRoot());
        String[] page = page();
        File asset = new File(tmp.getRoot(), "key1");
        // Prepares an asset cached under "key1" that still points at the original URL.
        CacheManager.writeFile(page[0], asset);
        VideoAdMedia media = new VideoAdMedia();
        media.cacheDisabled = true;

        // With caching disabled the asset is left untouched and the mode is logged.
        new CacheKeyLoadFunction(manager, app, "key1", tmp.getRoot()).apply(media).get();
        assertEquals(page[0], FileUtils.readFile(asset));
        assertTrue(logged("Disable cache asset mode."));

        media.cacheDisabled = false;
        // With caching enabled the asset file is rewritten in place, its URL replaced by the hash.
        new CacheLoadFunction(manager, app, tmp.getRoot()).apply(media).get();
        assertTrue(FileUtils.readFile(asset).contains(FileUtils.hash(page[1])));
    }

    @Test
    public void savedBitmapIsStoredAndANullOneFails() throws Exception {
        Bitmap field = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Bitmap arg = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Yields and stores the bitmap passed to apply, not the one given to the constructor,
        // under key "u".
        assertSame(arg, new BitmapCacheSaver("u", field).apply(arg).get());
        assertSame(arg, BitmapStore.get("u"));

        // A null bitmap fails with an AdException whose message is "FAILED_AD_DOWNLOAD".
        Throwable e = failure(new BitmapCacheSaver("v", field).apply(null));
        assertEquals("FAILED_AD_DOWNLOAD", e.getMessage());
        assertTrue(e instanceof AdException);
    }

    @Test
    public void adIsPairedWithItsThumbnailOrFallsBack() throws Exception {
        NativeVideoLoader loader = new NativeVideoLoader();
        VideoAd ad = new VideoAd();
        ad.thumbnailUrl = "https://t.example/pair.png";
        Bitmap thumb = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Stores the thumbnail under the ad's URL, so the loader finds it there.
        BitmapStore.save(ad.thumbnailUrl, thumb);

        Pair<VideoAd, Bitmap> pair = new VideoAdBitmapLoader(loader).apply(ad).get();
        assertSame(ad, pair.first);
        assertSame(thumb, pair.second);
        assertSame(ad, new BitmapToVideoAdMapper(loader).apply(pair).get());
        assertSame(ad, new VideoFallbackMapper(loader).apply(pair).get());

        // For a URL with nothing stored, loading fails; the error mapper turns that into a null
        // pair and logs the fallback, and a null pair in turn fails the video mapper.
        ad.thumbnailUrl = "https://t.example/missing.png";
        Throwable e = failure(new VideoAdBitmapLoader(loader).apply(ad));
        Pair<VideoAd, Bitmap> none = new ErrorFallbackMapper(loader).apply(e);
        assertNull(none);
        assertTrue(logged("Failed to load Native Video Ad. Fallback normal Native ad."));
        assertTrue(failure(new VideoFallbackMapper(loader).apply(none)) instanceof AdException);
    }

    @Test
    public void jsonIsTrackedThenParsed() throws Exception {
        // The parser maps title and duration from the JSON and logs the JSON itself under the
        // event prefix.
        VideoAd ad = new JsonResponseParser(null).parse(new JSONObject("{\"title\":\"T\",\"duration\":15}"));
        assertEquals("T", ad.title);
        assertEquals(15, ad.duration);
        assertTrue(logged("JsonResponseEvent: {"));
    }

    @Test
    public void eventResultsAreLoggedAndCompletionClosesThePlayer() {
        Exception e = new Exception("down");
        // The send listener logs its failure; the track listener logs the result when there is one
        // and its failure message when the result is null.
        new SendEventErrorListener(null).onResult(null, e);
        new TrackEventErrorListener(null).onResult("ok", e);
        new TrackEventErrorListener(null).onResult(null, e);
        assertTrue(logged("Failed to send video event. "));
        assertTrue(logged("ok"));
        assertTrue(logged("Failed to track video event. "));

        Activity player = Robolectric.setupActivity(Activity.class);
        // Completion finishes the player activity passed in.
        new CloseCallback(new VideoAdManager(), player).onComplete();
        assertTrue(player.isFinishing());
    }
}
