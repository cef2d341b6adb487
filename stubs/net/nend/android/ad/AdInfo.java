// Stand-in for the nend SDK's ad data (net.nend.android.ad.AdInfo): the image or HTML URL of an
// ad, its click URL, and which of the two it is.
package net.nend.android.ad;

public class AdInfo {
    private final String url;
    private final String clickUrl;
    private final boolean htmlContent;

    public AdInfo(String url, String clickUrl, boolean htmlContent) {
        this.url = url;
        this.clickUrl = clickUrl;
        this.htmlContent = htmlContent;
    }

    public String getUrl() {
        return url;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public boolean isHtmlContent() {
        return htmlContent;
    }
}
