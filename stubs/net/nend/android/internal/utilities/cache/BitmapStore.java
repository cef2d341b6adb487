// Stand-in for the nend SDK's bitmap cache, save side
// (net.nend.android.internal.utilities.cache.BitmapStore). The get side,
// internal.utilities.image.BitmapStore, reads the same store.
package net.nend.android.internal.utilities.cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class BitmapStore {
    protected static final Map<String, Bitmap> STORE = new HashMap<>();

    public static void save(String url, Bitmap bitmap) {
        synchronized (STORE) {
            STORE.put(url, bitmap);
        }
    }
}
