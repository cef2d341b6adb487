// Stand-in for the nend SDK's logger (net.nend.android.internal.utilities.Logger): writes to
// android.util.Log under the tag "nend".
package net.nend.android.internal.utilities;

import android.util.Log;

public final class Logger {
    private static final String TAG = "nend";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void error(ErrorCode code, Throwable error) {
        Log.e(TAG, code.name(), error);
    }
}
