// Stand-in for the nend SDK's result of caching a page's resources
// (net.nend.android.ad.reactive.CacheResult): the rewritten HTML, the playback info and the
// companion ads found.
package net.nend.android.ad.reactive;

public final class CacheResult {
    public final Object html;
    public final Object playbackInfo;
    public final Object companionAds;

    public CacheResult(Object html, Object playbackInfo, Object companionAds) {
        this.html = html;
        this.playbackInfo = playbackInfo;
        this.companionAds = companionAds;
    }
}
