// Stand-in for the InMobi SDK's full-screen ad activity: only what its close button's listener
// calls. It shows no ad; the close request finishes the activity.
package com.inmobi.ads.rendering;

import android.app.Activity;
import android.os.Bundle;

public class InMobiAdActivity extends Activity {
    /** The shown ad's close request; null until the activity is created. */
    CloseRequest k;
    /** Set by the close button before the close request runs. */
    boolean closeClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k = new CloseRequest(this);
    }

    static void access$1300(InMobiAdActivity activity) {
        activity.closeClicked = true;
    }

    /** The log tag. */
    static String a() {
        return "InMobiAdActivity";
    }

    static final class CloseRequest {
        private final Activity activity;

        CloseRequest(Activity activity) {
            this.activity = activity;
        }

        void b() {
            activity.finish();
        }
    }
}
