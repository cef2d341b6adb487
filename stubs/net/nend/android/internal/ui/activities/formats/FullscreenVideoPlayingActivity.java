// Stand-in for the nend SDK's full-screen video player activity
// (net.nend.android.internal.ui.activities.formats.FullscreenVideoPlayingActivity): only the
// extras that start it.
package net.nend.android.internal.ui.activities.formats;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import net.nend.android.ad.data.video.VideoAd;

public class FullscreenVideoPlayingActivity extends Activity {
    public static Bundle createExtras(int progress, VideoAd ad, boolean fullscreen, ResultReceiver receiver) {
        Bundle extras = new Bundle();
        extras.putInt("progress", progress);
        extras.putParcelable("ad", ad);
        extras.putBoolean("fullscreen", fullscreen);
        extras.putParcelable("receiver", receiver);
        return extras;
    }
}
