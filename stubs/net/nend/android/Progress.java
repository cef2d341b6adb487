// Stand-in for the nend SDK's public listener with full-screen progress and replay events
// (net.nend.android.Progress).
package net.nend.android;

public interface Progress extends VideoEventListener {
    void onFullProgress(VideoContainer container);

    void onReplay(VideoContainer container);
}
