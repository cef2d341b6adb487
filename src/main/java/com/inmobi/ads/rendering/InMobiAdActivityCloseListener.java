package com.inmobi.ads.rendering;

import android.view.View;

import com.inmobi.media.gr;

final class InMobiAdActivityCloseListener implements View.OnClickListener {
    final InMobiAdActivity outer;

    InMobiAdActivityCloseListener(InMobiAdActivity widget) {
        this.outer = widget;
    }

    @Override
    public final void onClick(View view) {
        // Runs first, so it happens even when the close below fails.
        InMobiAdActivity.access$1300(this.outer);
        // A failed close is caught and logged, so the click never throws.
        try {
            this.outer.k.b();
        } catch (Exception e) {
            InMobiAdActivity.a();
            gr.a((byte) 2, "InMobi", "SDK encountered unexpected error in processing close request");
        }
    }
}
