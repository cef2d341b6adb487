// Stand-in for the nend SDK's cached media of a video ad (net.nend.android.ad.data.video.VideoAdMedia).
package net.nend.android.ad.data.video;

public class VideoAdMedia {
    public String name;
    /** The cached asset file. */
    public String cachePath;
    public boolean cacheDisabled;
    /** The page shown while the video plays, and the resources it loads. */
    public String htmlContent;
    public String[] resources;
    private String htmlPath;

    /** The cached file of the page shown while the video plays; null when there is none. */
    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }
}
