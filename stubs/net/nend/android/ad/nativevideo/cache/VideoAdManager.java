// Stand-in for the nend SDK's video event tracker
// (net.nend.android.ad.nativevideo.cache.VideoAdManager). It records the status it sends.
// Nothing goes to a network: the request goes through the AsyncLoader stand-in, which fails
// for a remote URL, and SendEventErrorListener logs the outcome.
package net.nend.android.ad.nativevideo.cache;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

import net.nend.android.ad.data.video.VideoAd;
import net.nend.android.internal.utilities.AsyncLoader;

public class VideoAdManager {
    /** A progress from which the video counts as viewed, in ms. */
    private static final int VIEWED_PROGRESS = 3000;

    public enum Status {
        STANDBY,
        IMPRESSION,
        VIEWED,
        CLICKED,
        COMPLETED,
        ERROR
    }

    public static final List<Status> STATUSES = Arrays.asList(Status.values());

    private Status status;

    public VideoAdManager() {
        this(Status.STANDBY);
    }

    public VideoAdManager(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    /** True while the impression is sent and the viewed report is still due. */
    public boolean isActive() {
        return status == Status.IMPRESSION;
    }

    public static boolean shouldReport(VideoAd ad, boolean active, int progress, boolean completed) {
        return active && (completed || progress >= VIEWED_PROGRESS);
    }

    public void send(Context context, final String url, Status status) {
        this.status = status;
        AsyncLoader.getInstance().load(new AsyncLoader.LoadRequest<>(new AsyncLoader.Loadable<String>() {
            @Override
            public String getRequestUrl() {
                return url;
            }

            @Override
            public String decode(byte[] response) {
                return "Sent " + url;
            }
        }), new SendEventErrorListener(this));
    }

    /** Closes the full-screen player that showed the video. */
    static void closePlayback(VideoAdManager manager, Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
