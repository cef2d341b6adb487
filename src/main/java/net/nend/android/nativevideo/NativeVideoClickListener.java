/*
 * Listener tied to one NativeVideoAd: on each click it passes the clicked view's context and the
 * ad's click URL to that ad's handleClick.
 */
package net.nend.android.nativevideo;

import android.view.View;

/**
 * A click on a registered interaction view opens the ad's link, as LinkClickHandler does.
 */
class NativeVideoClickListener implements View.OnClickListener {

    final NativeVideoAd ad;

    NativeVideoClickListener(NativeVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        ad.handleClick(v.getContext(), ad.getClickUrl());
    }
}
