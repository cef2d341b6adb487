// Stand-in for the nend SDK's error codes (net.nend.android.internal.utilities.ErrorCode).
package net.nend.android.internal.utilities;

public enum ErrorCode {
    ERR_HTTP_REQUEST
}
