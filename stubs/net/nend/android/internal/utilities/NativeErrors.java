// Stand-in for the nend SDK's VAST error helpers (net.nend.android.internal.utilities.NativeErrors):
// the error URL macro and the VAST error codes its callers report.
package net.nend.android.internal.utilities;

import android.text.TextUtils;

public final class NativeErrors {
    private NativeErrors() {
    }

    public static final class ErrorMessages {
        private ErrorMessages() {
        }

        public enum Field {
            ERRORCODE
        }

        /** Puts the value in place of the field's [MACRO] in the URL template; "" for no template. */
        public static String format(Field field, String template, String value) {
            if (TextUtils.isEmpty(template)) {
                return "";
            }
            return template.replace("[" + field.name() + "]", value);
        }
    }

    /** VAST error codes. */
    public enum ErrorType {
        PROBLEM_DISPLAYING_MEDIAFILE(405);

        private final int code;

        ErrorType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
