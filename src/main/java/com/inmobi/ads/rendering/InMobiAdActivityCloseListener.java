/*
 * Click handler for an InMobiAdActivity that runs access$1300 on the activity, then k.b(), and on
 * failure calls a() and logs an error.
 */
package com.inmobi.ads.rendering;

import android.view.View;

import com.inmobi.media.gr;

final class InMobiAdActivityCloseListener implements View.OnClickListener {
    final InMobiAdActivity activity;

    InMobiAdActivityCloseListener(InMobiAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InMobiAdActivity.access$1300(this.activity);
        // Exceptions from k.b() are caught here, so they never leave onClick.
        try {
            this.activity.k.b();
        } catch (Exception e) {
            InMobiAdActivity.a();
            gr.a((byte) 2, "InMobi", "SDK encountered unexpected error in processing close request");
        }
    }
}
