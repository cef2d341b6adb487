// Stand-in for the nend SDK's public native video ad interface (net.nend.android.NendAdNativeVideo).
package net.nend.android;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

public interface NendAdNativeVideo {
    /** What a tap on the video does; the order matters, as ordinals are parcelled. */
    enum VideoClickOption {
        FullScreen,
        LP
    }

    void deactivate();

    String getDescriptionText();

    String getTitleText();

    int getDuration();

    String getAdvertiserName();

    String getThumbnailUrl();

    float getRating();

    Bitmap getThumbnailBitmap();

    void unregisterInteractionViews();

    String getAdId();

    void registerInteractionViews(ArrayList<View> views);

    void setAdListener(NativeVideoAdListener listener);
}
