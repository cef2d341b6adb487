/*
 * Displays a native ad creative as either a bitmap or HTML, switching between an ImageView at
 * child 0 and an AdWebView at child 1. load cancels prior work, recreates missing children and
 * starts either the web view load or an AsyncLoader fetch. That fetch uses this view as the
 * Loadable and BitmapLoadListener to reach showBitmap. Both paths end in onImageLoaded, which arms
 * click handling and reports success, or in notifyFailure. Touch tracking in dispatchTouchEvent
 * lets onClick ignore drags.
 */
package net.nend.android.ad.view.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.util.concurrent.Future;

import net.nend.android.ad.AdInfo;
import net.nend.android.internal.utilities.AsyncLoader;
import net.nend.android.internal.utilities.ErrorCode;
import net.nend.android.internal.utilities.IntentUtils;
import net.nend.android.internal.utilities.Logger;

/**
 * Call load before a click can act, and reset when done; reset releases the children and a later
 * load rebuilds them.
 */
public class NativeImageAdView extends ViewSwitcher implements View.OnClickListener, AsyncLoader.Loadable<Bitmap> {
    // SYNCHRONIZE
    private static final Object[] lock = new Object[0];

    /**
     * Empty until onImageLoaded copies the ad's click url, so onClick does nothing before a
     * successful load.
     */
    private String clickUrl = "";
    private float downX;
    private float downY;
    /**
     * Set once the current gesture drifts past the hasMoved threshold and cleared on the next
     * ACTION_DOWN; onClick ignores the tap while it is set.
     */
    private boolean moved = false;
    private AdWebView webView;
    private ImageView imageView;
    private Bitmap bitmap;

    private AdViewListener listener;

    private AdInfo ad;
    private Future<Bitmap> loadFuture;

    public NativeImageAdView(Context context) {
        super(context);
        initViews(context);
    }

    private void cancelLoading() {
        if (loadFuture != null) {
            loadFuture.cancel(true);
        }
        if (webView != null) {
            webView.cancel();
        }
    }

    /**
     * Tears the web view down by stopping, clearing, detaching its clients and destroying it, then
     * nulls both children, so isViewMissing reports true until initViews runs again.
     */
    private void releaseViews() {
        removeAllViews();
        recycleImage();
        imageView = null;
        if (webView != null) {
            webView.stopLoading();
            webView.clearCache(true);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }
    }

    private boolean isViewMissing() {
        return imageView == null || webView == null;
    }

    private void notifyAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    final void notifyFailure() {
        if (listener != null) {
            listener.onFailure();
        }
    }

    private void notifySuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    final void onImageLoaded() {
        // Once reset has removed the children, a late callback neither registers clicks nor
        // reports success.
        if (isViewMissing()) {
            return;
        }
        clickUrl = ad.getClickUrl();
        imageView.setOnClickListener(this);
        webView.setOnClickListener(this);
        notifySuccess();
    }

    private void recycleImage() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        if (imageView != null && imageView.getDrawable() != null) {
            imageView.getDrawable().setCallback(null);
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (hasMoved(ev)) {
                    moved = true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public String getRequestUrl() {
        return ad != null ? ad.getUrl() : "";
    }

    @Override
    public void onClick(View v) {
        // The url opens only when it is set, the gesture was not a drag and the displayed child
        // has content ready.
        if (!TextUtils.isEmpty(clickUrl) && !moved && isReady()) {
            notifyAdClick();
            IntentUtils.openUrl(getContext(), clickUrl);
        }
    }

    public boolean isReady() {
        if (isViewMissing()) {
            return false;
        }
        // Child indexes follow the add order in initViews: 0 is the image, 1 the web view.
        switch (getDisplayedChild()) {
            case 0:
                return imageView.getDrawable() != null && imageView.getDrawable() instanceof BitmapDrawable;
            case 1:
                return webView.isReady();
            default:
                return false;
        }
    }

    void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // A size the listener rejects, or any size when no listener is set, drops the bitmap
            // without notifying failure.
            if (!validateSize(bitmap.getWidth(), bitmap.getHeight())) {
                return;
            }
            // The web load is cancelled and the previous bitmap recycled before the new one is
            // shown.
            webView.cancel();
            recycleImage();
            this.bitmap = bitmap;
            imageView.setImageBitmap(bitmap);
            setDisplayedChild(0);
            onImageLoaded();
        } else {
            notifyFailure();
        }
    }

    @Override
    public Bitmap decode(byte[] response) {
        // Null bytes, an out-of-memory error or an IllegalStateException all yield null, which
        // showBitmap treats as failure.
        if (response != null) {
            try {
                synchronized (lock) {
                    return BitmapFactory.decodeByteArray(response, 0, response.length);
                }
            } catch (OutOfMemoryError e) {
                System.gc();
                Logger.error(ErrorCode.ERR_HTTP_REQUEST, e);
            } catch (IllegalStateException e) {
                Logger.error(ErrorCode.ERR_HTTP_REQUEST, e);
            }
        }
        return null;
    }

    public void load(AdInfo ad, AdViewListener listener) {
        // A null ad is ignored and leaves the current content and listener in place.
        if (ad == null) {
            return;
        }
        cancelLoading();
        this.ad = ad;
        this.listener = listener;
        // Rebuilds children removed by reset and reuses existing ones.
        initViews(getContext());
        if (ad.isHtmlContent()) {
            webView.load(ad.getUrl(), new AdWebListener(this));
        } else {
            AsyncLoader.LoadRequest<Bitmap> request = new AsyncLoader.LoadRequest<>(this);
            loadFuture = AsyncLoader.getInstance().load(request, new BitmapLoadListener(this));
        }
    }

    private boolean hasMoved(MotionEvent event) {
        float moveX = event.getX() - downX;
        float moveY = event.getY() - downY;
        // Down at (10, 10) then move to (40, 15) gives dx 30 > 22, a drag; a move to (30, 30)
        // gives 20 on both axes and still counts as a tap.
        return 22.0F < Math.abs(moveX) || 22.0F < Math.abs(moveY);
    }

    /**
     * Clear all views and cache.
     */
    public void reset() {
        // Clearing the listener first makes any callback that arrives during or after teardown
        // notify nobody and fail validateSize.
        listener = null;
        cancelLoading();
        releaseViews();
    }

    private void initViews(Context context) {
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (webView == null) {
            webView = new AdWebView(context);
            addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    boolean validateSize(int width, int height) {
        if (listener != null) {
            return listener.checkSize(width, height);
        }

        return false;
    }

    public interface AdViewListener {
        void onAdClick();

        void onSuccess();

        void onFailure();

        boolean checkSize(int width, int height);
    }
}
