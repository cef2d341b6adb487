// Stand-in for the nend SDK's layout helper (net.nend.android.ad.util.layout.ViewFitter).
package net.nend.android.ad.util.layout;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFitter {
    private ViewFitter() {
    }

    /** Sizes the view to width x height pixels. */
    public static void fit(int width, int height, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
