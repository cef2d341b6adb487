// Stand-in for the nend SDK's bitmap cache, get side
// (net.nend.android.internal.utilities.image.BitmapStore): reads the store that
// internal.utilities.cache.BitmapStore saves to.
package net.nend.android.internal.utilities.image;

import android.graphics.Bitmap;

public class BitmapStore extends net.nend.android.internal.utilities.cache.BitmapStore {
    public static Bitmap get(String url) {
        synchronized (STORE) {
            return STORE.get(url);
        }
    }
}
