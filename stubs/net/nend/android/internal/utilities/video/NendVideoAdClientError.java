// Stand-in for the nend SDK's video ad client errors
// (net.nend.android.internal.utilities.video.NendVideoAdClientError); the codes are this
// stand-in's own.
package net.nend.android.internal.utilities.video;

public enum NendVideoAdClientError {
    INVALID_AD_DATA(1),
    FAILED_AD_DOWNLOAD(2);

    private final int code;

    NendVideoAdClientError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
