/*
 * Holds one native video ad's data and sends its tracking events (impression, viewed, click,
 * completion, error) through a VideoAdManager, whose status gates which later reports go out.
 * Presenters and click handlers call in as playback proceeds: progress ticks pass through
 * dispatchProgress and onPlaybackProgress, which report the impression while the status is still
 * before IMPRESSION, and onPlaybackEnd reports viewing and completion. Clicks either open the
 * landing URL through handleClick or open the fullscreen player, and registerInteractionViews
 * attaches a click listener to each non-container view. Instances parcel their data, click option,
 * progress, status and index. deactivate runs the registered hooks and drops the data, listener
 * and view listeners.
 */
package net.nend.android.nativevideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.nend.android.NativeVideoAdListener;
import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeVideo;
import net.nend.android.Progress;
import net.nend.android.VideoContainer;
import net.nend.android.VideoEventListener;
import net.nend.android.ad.data.video.VideoAd;
import net.nend.android.ad.nativevideo.cache.NativeVideoLoader;
import net.nend.android.ad.nativevideo.cache.VideoAdManager;
import net.nend.android.internal.ui.activities.formats.FullscreenVideoPlayingActivity;
import net.nend.android.internal.utilities.AsyncLoader;
import net.nend.android.internal.utilities.IntentUtils;
import net.nend.android.internal.utilities.Logger;
import net.nend.android.internal.utilities.NativeErrors.ErrorMessages;
import net.nend.android.internal.utilities.NativeErrors.ErrorType;
import net.nend.android.internal.utilities.image.BitmapStore;

public class NativeVideoAd implements Parcelable, NendAdNativeVideo {

    /**
     * Parcelable requires this static CREATOR; restored instances are typed as NendAdNativeVideo.
     */
    public static final Parcelable.Creator<NendAdNativeVideo> CREATOR = new NativeVideoAdCreator();
    // Click options, indexed by the value written to the parcel
    private static final ArrayList<VideoClickOption> CLICK_OPTIONS = new ArrayList<VideoClickOption>() {
        {
            add(VideoClickOption.FullScreen);
            add(VideoClickOption.LP);
        }
    };

    /**
     * Weak so the ad does not keep a Context alive; until setContextRef is called get() returns
     * null, and onMediaError then skips the error report.
     */
    WeakReference<Context> contextRef = new WeakReference<>(null);
    /**
     * Loader that deactivate asks to release adData; if it has already been collected, the release
     * is skipped.
     */
    private WeakReference<NativeVideoLoader> parentRef = new WeakReference<>(null);

    /**
     * Each hook runs in deactivate and the set is then cleared; adding an equal object twice
     * registers it once.
     */
    Set<Deactivatable> deactivateCallbacks = new HashSet<>();

    /**
     * Null after deactivate; isActive and isImpressionReported both test this field.
     */
    VideoAd adData;
    private final VideoClickOption clickOption;
    /**
     * Last position stored by setProgress; it is parceled and passed to
     * FullscreenVideoPlayingActivity.createExtras.
     */
    private int progress;
    private NativeVideoAdListener adListener;
    private VideoAdManager tracker;
    final int index;
    private NendAdNative nativeAd;
    private Bitmap thumbnail;
    private boolean fullscreenFlag;
    /**
     * A copy of the list given to registerInteractionViews, so later changes to the caller's list
     * do not affect unregistering.
     */
    private ArrayList<View> clickViews;

    /**
     * Runs on every progress tick through dispatchProgress; while the status is before IMPRESSION
     * it reports and notifies the listener, but reportImpression sends only from STANDBY and
     * otherwise just logs.
     */
    void onSizeChanged(int width, int height) {
        if (getState().ordinal() < VideoAdManager.Status.IMPRESSION.ordinal()) {
            reportImpression(contextRef.get());
            if (adListener != null) {
                adListener.onImpression(this);
            }
        }
    }

    String getClickUrl() {
        return adData.clickUrl;
    }

    interface Deactivatable {
        void onDeactivate();
    }

    /**
     * Hooks run first, while the ad still has its data, and the set is then cleared, so a second
     * deactivate runs none of them.
     */
    @Override
    public void deactivate() {
        for (Deactivatable d : deactivateCallbacks) {
            d.onDeactivate();
        }

        deactivateCallbacks.clear();

        // With data present, the loader (if still reachable) releases it and the data and
        // thumbnail are dropped, which makes isActive false; otherwise only the NendAdNative
        // reference is cleared.
        if (isActive()) {
            NativeVideoLoader loader = parentRef.get();
            if (loader != null) {
                loader.release(adData);
            }
            adData = null;
            thumbnail = null;
        } else {
            nativeAd = null;
        }
        // The listener and the view click listeners are cleared in both branches.
        adListener = null;
        unregisterInteractionViews();
    }

    int getProgress() {
        return progress;
    }

    public boolean isActive() {
        return adData != null;
    }

    /**
     * These getters read adData directly, so they work only while isActive is true; after
     * deactivate they throw NullPointerException.
     */
    @Override
    public String getDescriptionText() {
        return adData.description;
    }

    @Override
    public String getTitleText() {
        return adData.title;
    }

    @Override
    public int getDuration() {
        return adData.duration;
    }

    @Override
    public String getAdvertiserName() {
        return adData.advertiser;
    }

    @Override
    public String getThumbnailUrl() {
        return adData.thumbnailUrl;
    }

    @Override
    public float getRating() {
        return adData.rating;
    }

    @Override
    public Bitmap getThumbnailBitmap() {
        // Loaded lazily from BitmapStore by thumbnail URL and cached; a null result is looked up
        // again on the next call.
        if (thumbnail == null) {
            thumbnail = BitmapStore.get(adData.thumbnailUrl);
        }
        return thumbnail;
    }

    @Override
    public void unregisterInteractionViews() {
        // VideoContainer views are skipped, as registerInteractionViews never gave them a
        // listener; the list is emptied, so a repeat call does nothing.
        if (clickViews != null) {
            for (View v : clickViews) {
                if (!(v instanceof VideoContainer)) {
                    v.setOnClickListener(null);
                }
            }
            clickViews.clear();
        }
    }

    @Override
    public String getAdId() {
        return adData.adId;
    }

    /**
     * The write order must match NativeVideoAd(Parcel): adData, click option ordinal, progress,
     * status ordinal, index. The context, loader, listener, native ad, thumbnail, click views and
     * hooks are not written and come back unset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(adData, 0);
        dest.writeInt(getClickOption().ordinal());
        dest.writeInt(progress);
        dest.writeInt(getState().ordinal());
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any setter left uncalled leaves its field null or 0; for example, index defaults to 0.
     */
    public static final class Builder {

        private VideoAd adData;
        private VideoClickOption clickOption;
        private NendAdNative nativeAd;
        private int index;
        private Bitmap thumbnail;

        public Builder setAdData(VideoAd adData) {
            this.adData = adData;
            return this;
        }

        public Builder setClickOption(VideoClickOption clickOption) {
            this.clickOption = clickOption;
            return this;
        }

        public Builder setNativeAd(NendAdNative nativeAd) {
            this.nativeAd = nativeAd;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setThumbnail(Bitmap thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public NendAdNativeVideo build() {
            return new NativeVideoAd(this);
        }
    }


    /**
     * Each built ad gets a new VideoAdManager, and its progress starts at 0.
     */
    NativeVideoAd(Builder builder) {
        this.adData = builder.adData;
        this.clickOption = builder.clickOption;
        this.nativeAd = builder.nativeAd;
        this.index = builder.index;
        this.thumbnail = builder.thumbnail;
        this.tracker = new VideoAdManager();
    }

    private void reportImpression(Context context) {
        if (getState() == VideoAdManager.Status.STANDBY) {
            tracker.send(context, adData.impressionUrl, VideoAdManager.Status.IMPRESSION);
        } else {
            Logger.debug("This NendAdNativeVideo has been activated.");
        }
    }

    void reportViewed(Context context) {
        // Dropped with a debug log until the impression is reported, and after deactivate.
        if (!isImpressionReported()) {
            Logger.debug("NendAdNativeVideo is not activated yet...");
            return;
        }
        tracker.send(context, adData.viewedUrl, VideoAdManager.Status.VIEWED);
    }

    VideoClickOption getClickOption() {
        return clickOption;
    }

    /**
     * No status check here; its only caller, handleClick, does the gating.
     */
    private void reportClick(Context context) {
        tracker.send(context, adData.clickedUrl, VideoAdManager.Status.CLICKED);
    }

    @Override
    public void registerInteractionViews(ArrayList<View> views) {
        clickViews = new ArrayList<>(views);
        // Each non-container view gets its own NativeVideoClickListener bound to this ad.
        for (View v : clickViews) {
            if (!(v instanceof VideoContainer)) {
                v.setOnClickListener(new NativeVideoClickListener(this));
            }
        }
    }

    VideoAd getAdData() {
        return adData;
    }

    public void setParentRef(WeakReference<NativeVideoLoader> parentRef) {
        this.parentRef = parentRef;
    }

    @Override
    public void setAdListener(NativeVideoAdListener adListener) {
        this.adListener = adListener;
    }

    public void setContextRef(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    /**
     * Order: the click is tracked, the URL is opened, then the listener is told. Before the
     * impression, or after deactivate, nothing happens.
     */
    void handleClick(Context context, String clickUrl) {
        if (!isImpressionReported()) {
            Logger.debug("NendAdNativeVideo is not activated yet...");
            return;
        }

        reportClick(context);
        IntentUtils.openUrl(context, clickUrl);
        if (adListener != null) {
            adListener.onClick(this);
        }

    }

    VideoAdManager.Status getState() {
        // Both constructors assign tracker; a null tracker would read as STANDBY.
        return tracker == null ? VideoAdManager.Status.STANDBY : tracker.getStatus();
    }

    /**
     * The listener hears onActivated right after load is called, separately from
     * PlaybackLoadCallback.
     */
    void activate(Context context) {
        AsyncLoader.LoadTask task = new AsyncLoader.LoadTask(context);
        AsyncLoader.getInstance().load(task, new PlaybackLoadCallback(this, context));
        if (adListener != null) {
            adListener.onActivated(this);
        }
    }

    /**
     * Reads in writeToParcel's order; the click option int indexes CLICK_OPTIONS, so a value
     * outside 0..1 throws IndexOutOfBoundsException, and the status int indexes
     * VideoAdManager.STATUSES.
     */
    NativeVideoAd(Parcel source) {
        adData = source.readParcelable(VideoAd.class.getClassLoader());
        clickOption = CLICK_OPTIONS.get(source.readInt());
        progress = source.readInt();
        tracker = new VideoAdManager(VideoAdManager.STATUSES.get(source.readInt()));
        index = source.readInt();
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    void openFullscreen(Context context, ResultReceiver receiver) {
        Intent intent = new Intent(context, FullscreenVideoPlayingActivity.class);
        Bundle extras = FullscreenVideoPlayingActivity.createExtras(progress, adData, fullscreenFlag, receiver);
        intent.putExtras(extras);
        // From an Activity the player starts with a fade transition; any other Context needs
        // FLAG_ACTIVITY_NEW_TASK, as Android requires when an activity is started from outside an
        // Activity.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The threshold decision is left to VideoAdManager.shouldReport; a null tracker counts as
     * inactive.
     */
    boolean shouldReportProgress(int progress, boolean completed) {
        return VideoAdManager.shouldReport(adData, isTrackerActive(), progress, completed);
    }

    private boolean isTrackerActive() {
        if (tracker == null) {
            return false;
        } else {
            return tracker.isActive();
        }
    }

    /**
     * loop selects loopCompleteUrl over completeUrl, and both are sent with COMPLETED.
     * onPlaybackEnd passes its completed flag here, so completed true selects loopCompleteUrl.
     */
    void reportCompleted(Context context, boolean loop) {
        if (!isImpressionReported()) {
            Logger.debug("NendAdNativeVideo is not activated yet...");
            return;
        }
        if (loop) {
            tracker.send(context, adData.loopCompleteUrl, VideoAdManager.Status.COMPLETED);
        } else {
            tracker.send(context, adData.completeUrl, VideoAdManager.Status.COMPLETED);
        }
    }

    void addDeactivateCallback(Deactivatable c) {
        deactivateCallbacks.add(c);
    }

    /**
     * Compares enum ordinals, so any status declared at or after IMPRESSION counts; a null adData
     * always fails.
     */
    private boolean isImpressionReported() {
        return getState().ordinal() >= VideoAdManager.Status.IMPRESSION.ordinal()
                && adData != null;
    }

    void dispatchProgress(int position, int duration, VideoContainer container,
            VideoEventListener listener) {
        // The impression check runs before the listener call; in fullscreen a Progress listener
        // gets onFullProgress, and every other case gets onProgress.
        onSizeChanged(position, duration);
        if (listener != null) {
            if (container.inFullscreen && listener instanceof Progress) {
                ((Progress) listener).onFullProgress(container);
            } else {
                listener.onProgress(container);
            }
        }
    }

    void onPlaybackProgress(Context context, int position, int duration) {
        // The position is stored first, so the viewed check sees the new value.
        setProgress(position);
        if (shouldReportProgress(getProgress(), false)
                ) {
            reportViewed(context);
        }
    }

    void onPlaybackEnd(Context context, int position, boolean completed, VideoContainer videoContainer, VideoEventListener videoEventListener, boolean control) {
        // Unlike onPlaybackProgress, the viewed check uses the passed position before it is
        // stored. The listener gets onComplete when completed; otherwise it gets onReplay only if
        // control is true and it implements Progress, and onStop in every other case.
        if (shouldReportProgress(position, completed)) {
            reportViewed(context);
        }
        setProgress(position);
        reportCompleted(context, completed);

        if (videoEventListener != null) {
            if (completed) {
                videoEventListener.onComplete(videoContainer);
            } else {
                if (control && videoEventListener instanceof Progress) {
                    ((Progress) videoEventListener).onReplay(videoContainer);
                } else {
                    videoEventListener.onStop(videoContainer);
                }
            }
        }
    }

    void onMediaError(int what, String error, VideoEventListener listener) {
        Logger.warn("mediaProcessOnError: " + what + " :" + error);
        Context context = contextRef.get();
        if (context != null) {
            // adData.errorUrl with its ERRORCODE field filled with PROBLEM_DISPLAYING_MEDIAFILE's
            // code; with no live context the report is skipped, but the listener still gets
            // onError.
            String url = ErrorMessages.format(ErrorMessages.Field.ERRORCODE, adData.errorUrl, Integer.toString(ErrorType.PROBLEM_DISPLAYING_MEDIAFILE.getCode()));
            tracker.send(context, url, VideoAdManager.Status.ERROR);
        }
        if (listener != null) {
            listener.onError(what, error);
        }
    }
}
