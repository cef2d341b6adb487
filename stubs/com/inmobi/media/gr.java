// Stand-in for the InMobi SDK's internal logger (com.inmobi.media.gr): writes to android.util.Log.
package com.inmobi.media;

import android.util.Log;

public final class gr {
    private gr() {
    }

    /** Level 1 is an error; any other level is logged as debug output. */
    public static void a(byte level, String tag, String message) {
        Log.println(level == 1 ? Log.ERROR : Log.DEBUG, tag, message);
    }
}
