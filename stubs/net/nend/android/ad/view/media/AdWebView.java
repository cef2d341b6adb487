// Stand-in for the nend SDK's web view for HTML ads (net.nend.android.ad.view.media.AdWebView):
// it reads the ad image's size, lets the listener accept it, shows the image's own bytes in a
// page, and is ready once revealed, which happens when it is first drawn on screen or after a
// timeout. Nothing goes to a network (see the AsyncLoader stand-in).
package net.nend.android.ad.view.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import java.util.concurrent.Future;

import net.nend.android.internal.utilities.AsyncLoader;

public class AdWebView extends WebView {
    private static final long REVEAL_TIMEOUT_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable revealTimeout = new RevealRunnable(this);
    private AdWebViewListener listener;
    private Future<DecodedImage> sizeLoad;
    private boolean ready;

    public AdWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewErrorClient(this));
    }

    public void load(String url, AdWebViewListener listener) {
        cancel();
        this.listener = listener;
        sizeLoad = AsyncLoader.getInstance().load(
                new AsyncLoader.LoadRequest<>(new ImageSizeLoadable(this, url)), new ImageSizeResultListener(this));
    }

    /** Stops the load in progress; its late results reach no listener. */
    public void cancel() {
        listener = null;
        ready = false;
        handler.removeCallbacks(revealTimeout);
        if (sizeLoad != null) {
            sizeLoad.cancel(true);
        }
        stopLoading();
    }

    public boolean isReady() {
        return ready;
    }

    void reveal() {
        handler.removeCallbacks(revealTimeout);
        if (listener != null) {
            ready = true;
            setAlpha(1);
        }
    }

    void handleDecodedImage(DecodedImage image) {
        if (listener == null) {
            return;
        }
        if (image == null || image.width <= 0 || image.height <= 0) {
            listener.onFailure();
            return;
        }
        // A rejected size is dropped silently, as NativeImageAdView does with a bitmap.
        if (!listener.checkSize(image.width, image.height)) {
            return;
        }
        setAlpha(0);
        loadDataWithBaseURL(null, "<html><body style=\"margin:0\"><img style=\"width:100%;height:100%\" src=\"data:image/png;base64,"
                + Base64.encodeToString(image.data, Base64.NO_WRAP) + "\"></body></html>", "text/html", "UTF-8", null);
        getViewTreeObserver().addOnPreDrawListener(new PreDrawVisibilityListener(this));
        handler.postDelayed(revealTimeout, REVEAL_TIMEOUT_MS);
        listener.onSuccess();
    }

    void onError() {
        ready = false;
        if (listener != null) {
            listener.onFailure();
        }
    }

    interface AdWebViewListener {
        void onSuccess();

        void onFailure();

        boolean checkSize(int width, int height);
    }

    static class DecodedImage {
        final byte[] data;
        final int width;
        final int height;

        DecodedImage(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }
}
