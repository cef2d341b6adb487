// Stand-in for the nend SDK's ad error (net.nend.android.vast.AdException).
package net.nend.android.vast;

import net.nend.android.internal.utilities.video.NendVideoAdClientError;

public class AdException extends Exception {
    private final int code;

    public AdException(NendVideoAdClientError error) {
        this(error.getCode(), error.name());
    }

    public AdException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
