// Stand-in for the nend SDK's public video event listener (net.nend.android.VideoEventListener).
package net.nend.android;

public interface VideoEventListener {
    void onProgress(VideoContainer container);

    void onComplete(VideoContainer container);

    void onStop(VideoContainer container);

    void onError(int what, String message);

    void onFullscreen(VideoContainer container);
}
