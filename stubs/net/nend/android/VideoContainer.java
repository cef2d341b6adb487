// Stand-in for the nend SDK's public video container view (net.nend.android.VideoContainer).
package net.nend.android;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoContainer extends FrameLayout {
    /** True once the video was handed to the full-screen player. */
    public boolean inFullscreen;

    public VideoContainer(Context context) {
        super(context);
    }
}
